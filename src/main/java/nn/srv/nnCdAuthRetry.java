/*
 * CDAUTHRETRY message batching nnCdAuthInfo3 records in one optional list. add creates the list on
 * its first call and appends without checks, so null or repeated entries are kept as given.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nnCdAuthRetry extends nnData {
	
	@ElementList(required=false)
	public List<nnCdAuthInfo3> mData;
	
	public nnCdAuthRetry()
	{
		super();
		dataType =  nnType.CDAUTHRETRY;
	}
	
	public void add(nnCdAuthInfo3 i)
	{
		if(mData == null)
		{
			mData = new ArrayList<nnCdAuthInfo3>();
		}
		mData.add(i);
	}
	
}

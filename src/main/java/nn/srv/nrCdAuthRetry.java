/*
 * Groups localAuthInfo entries into one CDAUTHRETRY message.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrCdAuthRetry extends nrData
{
	@ElementList(required=false)
	public List<localAuthInfo> mData;
	
	public nrCdAuthRetry()
	{
		dataType = nnType.CDAUTHRETRY;
	}
	
	public nrCdAuthRetry(localAuthInfo i)
	{
		dataType = nnType.CDAUTHRETRY;
		add(i);
	}
	
	/**
	 * Creates the list on first use, so a message built with the no-arg constructor that never
	 * gets an entry has no list and writes no list element.
	 */
	public void add(localAuthInfo i)
	{
		if (mData == null)
			mData = new ArrayList<localAuthInfo>();
		mData.add(i);
	}
}

/*
 * Same shape as nnCdStoreInfo, differing only in its CDSTOREINFO3 type tag; storeSeq goes to
 * mStore, and missing elements stay null or 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdStoreInfo3 extends nnData {

	@Element(required=false)
	public String mStore;
	
	@Element(required=false)
	public int mOrdSeq;
	
	public nnCdStoreInfo3()
	{
		super();
		dataType	= nnType.CDSTOREINFO3;
	}
	
	public nnCdStoreInfo3(String storeSeq, int ordSeq)
	{
		super();
		dataType = nnType.CDSTOREINFO3;
		mStore = storeSeq;
		mOrdSeq = ordSeq;
	}
	
}

/*
 * Same shape as nnCdStoreInfo, differing only in its CDSTOREINFO2 type tag; storeSeq goes to
 * mStore, and missing elements stay null or 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdStoreInfo2 extends nnData {

	@Element(required=false)
	public String mStore;
	
	@Element(required=false)
	public int mOrdSeq;
	
	public nnCdStoreInfo2()
	{
		super();
		dataType = nnType.CDSTOREINFO2;
	}
	
	public nnCdStoreInfo2(String storeSeq, int ordSeq)
	{
		super();
		dataType = nnType.CDSTOREINFO2;
		mStore = storeSeq;
		mOrdSeq = ordSeq;
	}
	
}

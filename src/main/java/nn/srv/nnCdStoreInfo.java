/*
 * CDSTOREINFO message naming a store and an order; the constructor's storeSeq argument is stored
 * in mStore, and both elements may be missing.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdStoreInfo extends nnData {

	@Element(required=false)
	public String mStore;
	
	@Element(required=false)
	public int mOrdSeq;
	
	public nnCdStoreInfo()
	{
		super();
		dataType = nnType.CDSTOREINFO;
	}
	
	public nnCdStoreInfo(String storeSeq, int ordSeq)
	{
		super();
		dataType = nnType.CDSTOREINFO;
		mStore = storeSeq;
		mOrdSeq = ordSeq;
	}
	
}

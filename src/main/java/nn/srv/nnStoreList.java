package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Store information request, dataType 56; nrStoreList answers it.
 */
@Root
public class nnStoreList extends nnData {
	@Element(required = false)
	public String mStoreSeq;
	
	public nnStoreList() {
		dataType = nnType.STORELIST;
	}
	public nnStoreList(String storeSeq) {
		dataType = nnType.STORELIST;
		mStoreSeq = storeSeq;
	}
}

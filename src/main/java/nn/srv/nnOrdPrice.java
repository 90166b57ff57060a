/*
 * Message of type ORDPRICE pairing an order number with a price held as a long. Both elements are
 * optional and default to 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnOrdPrice extends nnData {
	@Element(required = false)
	public int mOrd;

	@Element(required = false)
	public long mPrice;
	
	public nnOrdPrice() {
		dataType = nnType.ORDPRICE;
	}

	public nnOrdPrice(int ord, long price) {
		dataType = nnType.ORDPRICE;
		mOrd = ord;
		mPrice = price;
	}
}

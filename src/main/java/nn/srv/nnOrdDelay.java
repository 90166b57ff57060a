/*
 * Message of type ORDDELAY holding an order number and a delay, both optional integers that stay 0
 * when missing from the XML.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnOrdDelay extends nnData {
	@Element(required = false)
	public int mOrd;

	@Element(required = false)
	public int mDelay;
	
	public nnOrdDelay() {
		dataType = nnType.ORDDELAY;
	}

	public nnOrdDelay(int ord, int delay) {
		dataType = nnType.ORDDELAY;
		mOrd = ord;
		mDelay = delay;
	}
}

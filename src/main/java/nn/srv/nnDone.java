/*
 * Message of type DONE holding an order sequence and the User string stored as mCarrier. Both
 * elements are required when parsed.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnDone extends nnData {
	@Element
	public int mSeq;
	
	@Element
	public String mCarrier;

	public nnDone() {
		dataType = nnType.DONE;
	}

	public nnDone(int Order, String User) {
		dataType = nnType.DONE;
		mSeq = Order;	
		mCarrier = User;
	}
}

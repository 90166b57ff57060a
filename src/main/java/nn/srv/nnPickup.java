/*
 * Message of type PICKUP with one optional order sequence, which is 0 when the element is absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnPickup extends nnData {
	@Element(required = false)
	public int mOrd;

	public nnPickup() {
		dataType = nnType.PICKUP;
	}

	public nnPickup(int ordSeq) {
		dataType = nnType.PICKUP;
		mOrd = ordSeq;
	}
}

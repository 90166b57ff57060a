/*
 * Message of type PPAYCANCEL carrying one optional order number, left at 0 if the XML omits it.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnPpayCancel extends nnData {
	@Element(required = false)
	public int mOrd;
	
	public nnPpayCancel() {
		dataType = nnType.PPAYCANCEL;
	}

	public nnPpayCancel(int ord) {
		dataType = nnType.PPAYCANCEL;
		mOrd = ord;
	}
}

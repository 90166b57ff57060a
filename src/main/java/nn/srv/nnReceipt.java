/*
 * Message of type RECEIPT carrying one optional order sequence, which is 0 when the element is
 * absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnReceipt extends nnData {
	@Element(required = false)
	public int mOrdSeq;
	
	public nnReceipt() {
		dataType = nnType.RECEIPT;
	}
	
	public nnReceipt(int ordSeq) {
		dataType = nnType.RECEIPT;
		mOrdSeq = ordSeq;
	}
}

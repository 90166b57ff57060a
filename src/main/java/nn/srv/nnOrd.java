/*
 * Message of type ORD whose only payload is a required integer. Without it, parsing fails and desr
 * returns null.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnOrd extends nnData {
	@Element											// 주문일련번호
	public int mSEQ;

	public nnOrd() {
		dataType = nnType.ORD;
	}

	public nnOrd(int seq) {
		dataType = nnType.ORD;
		mSEQ = seq;
	}
}

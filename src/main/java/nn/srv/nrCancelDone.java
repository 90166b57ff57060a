/*
 * Reply of type CANCELDONE with a success flag, an order sequence, a message and a remaining
 * count, all optional. Absent elements parse as false, 0 or null, and the constructor stores each
 * argument in the field at the same position.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCancelDone extends nrData {
	@Element(required = false)
	public boolean mSuc;
	
	@Element(required = false)
	public int mSeq;						// Order Seq
	
	@Element(required = false)
	public String mMsg;
	
	@Element(required = false)
	public int mRemain;						// 잔여 주문 개수
	
	public nrCancelDone() {
		dataType = nnType.CANCELDONE;
	}
	
	public nrCancelDone(boolean suc, int seq, String msg, int remain) {
		dataType = nnType.CANCELDONE;
		mSuc = suc;
		mSeq = seq;
		mMsg = msg;
		mRemain = remain;
	}

}

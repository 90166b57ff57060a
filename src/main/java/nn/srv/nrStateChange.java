package nn.srv;

import nn.com.changeState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Order state change, dataType 17, the reply side of nnStateChange.
 */
@Root
public class nrStateChange extends nrData {
	@Element(required = false)
	public int mOrder;
	@Element(required = false)
	public changeState mState;
	@Element(required = false)
	public boolean mOnOff;
	public nrStateChange() {
		dataType = nnType.CHGSTATE;
	}
	public nrStateChange(int orderSeq, changeState state, boolean onoff) {
		dataType = nnType.CHGSTATE;
		mOrder = orderSeq;
		mState = state;
		mOnOff = onoff;
	}
}

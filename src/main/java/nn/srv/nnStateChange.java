/*
 * Message of type CHGSTATE with an order sequence, a changeState value and an on/off flag. All
 * three are required, so if any is missing, parsing fails and desr returns null.
 */
package nn.srv;

import nn.com.changeState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnStateChange extends nnData {
	@Element
	public int mOrder;
	
	@Element
	public changeState mState;
	
	@Element
	public boolean mOnOff;
	

	public nnStateChange() {
		dataType = nnType.CHGSTATE;
	}

	public nnStateChange(int orderSeq, changeState state, boolean onoff) {
		dataType = nnType.CHGSTATE;
		mOrder = orderSeq;		
		mState = state;
		mOnOff = onoff;
	}
}

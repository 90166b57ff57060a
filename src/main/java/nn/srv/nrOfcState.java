package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Office state, dataType 40; kept in Global.OfcCfg.mOfcState.
 */
@Root
public class nrOfcState extends nrData {
	@Element(required = false)
	public String mState;
	public nrOfcState() {
		dataType = nnType.OFCSTATE;
	}
	public nrOfcState(String state) {
		dataType = nnType.OFCSTATE;
		mState = state;
	}
}

package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One message of an order's conversation (see Ord.addCrMsg, Ord.lastStMsg).
 */
@Root
public class crMsg {
	@Element(required=false)
	public int mSeq;
	
	@Element(required=false)
	public crMsgType mType;
	
	@Element(required=false)
	public String mMsg;
	
	public crMsg() {
	}
	
	public crMsg(int seq, crMsgType type, String msg) {
		mSeq = seq;
		mType = type;
		mMsg = msg;
	}
}

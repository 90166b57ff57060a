/*
 * Message of type OFMSG with one optional text element named Msg, which is null when absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnOfMsg extends nnData {
	@Element(required = false)
	public String Msg;
	
	public nnOfMsg() {
		dataType = nnType.OFMSG;
	}

	public nnOfMsg(String msg) {
		dataType = nnType.OFMSG;
		Msg = msg;
	}

}

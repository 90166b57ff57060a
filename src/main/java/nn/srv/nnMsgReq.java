package nn.srv;

import org.simpleframework.xml.Root;

/**
 * Message request, dataType 19.
 */
@Root
public class nnMsgReq extends nnData {
	public nnMsgReq() {
		dataType = nnType.MSGREQ;
	}
}

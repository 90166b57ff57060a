/*
 * Request message whose sub-code appears both as the dataType attribute and as the required REQ
 * element.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnReq extends nnData {
	@Element
	public int REQ;
	
	/**
	 * Sets no type, so a parsed instance keeps the dataType its XML held, and one built directly
	 * has 0.
	 */
	public nnReq() {	
	}
	
	/**
	 * Maps a name to its sub-code; for example, "COMPLETE" sets both fields to 101. Any other name
	 * leaves both at 0, and a null req throws.
	 */
	public nnReq(String req, String nullparam) {
		if (req.equals(nnType.Req.sORDLIST)) {
			dataType = nnType.Req.ORDLIST;
			REQ = nnType.Req.ORDLIST;
		} else if (req.equals(nnType.Req.sCOMPLETE)) {
			dataType = nnType.Req.COMPLETE;
			REQ = nnType.Req.COMPLETE;
		} else if (req.equals(nnType.Req.sDELIVERY)) {
			dataType = nnType.Req.DELIVERY;
			REQ = nnType.Req.DELIVERY;
		}
	}
}

/*
 * ADDRREQ message carrying an order sequence with an address and a text. mSeq is a required
 * element, so XML without it cannot be read, while mAddr and mMsg may be absent and stay null.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnAddrReq extends nnData {

	@Element
	public int mSeq;
	
	@Element(required=false)
	public String mAddr;
	
	@Element(required=false)
	public String mMsg;
	
	public nnAddrReq()
	{
		super();
		dataType = nnType.ADDRREQ;
	}
	
	public nnAddrReq(int ordSeq, String addr, String msg)
	{
		super();
		dataType = nnType.ADDRREQ;
		mSeq = ordSeq;
		mAddr = addr;
		mMsg = msg;
	}
}

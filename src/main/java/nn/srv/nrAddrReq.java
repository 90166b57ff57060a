/*
 * Reply of type ADDRREQ with a required success flag and sequence, plus an optional address, a
 * name string and its sequence. desr maps ADDRREQ to nnAddrReq, not to this class.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// Address Request 결과
@Root
public class nrAddrReq extends nrData {
	@Element
	public boolean RESULT = false;

	@Element
	public int mSeq = 0;

	@Element(required = false)
	public String mAddr = null;

	@Element(required = false)
	public String mGs;
	
	@Element(required = false)
	public int mGsSeq;

	public nrAddrReq() {
		dataType = nnType.ADDRREQ;
	}

	public nrAddrReq(boolean suc, int addrReq, String addr, String gsName, int gsSeq) {
		dataType = nnType.ADDRREQ;
		RESULT = suc;
		mSeq = addrReq;
		mAddr = addr;
		mGs = gsName;
		mGsSeq = gsSeq;
	}
	
}

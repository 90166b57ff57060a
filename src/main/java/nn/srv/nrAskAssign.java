/*
 * Reply of type ASKASSIGN carrying one optional order sequence. The no-argument constructor leaves
 * it at 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 배차 업무 신청 결과
@Root
public class nrAskAssign extends nrData {	
	@Element(required = false)
	public int mOrder;
	
	public nrAskAssign(int orderSeq) {
		dataType = nnType.ASKASSIGN;
		mOrder = orderSeq;
	}
	
	public nrAskAssign() {
		dataType = nnType.ASKASSIGN;
	}

}

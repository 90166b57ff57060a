/*
 * Reply of type ASKASSIGNCANCEL with a single optional order sequence. It has the same shape as
 * nrAskAssign but a different type code.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrAskAssignCancel extends nrData {	
	@Element(required = false)
	public int mOrder;
	
	public nrAskAssignCancel(int orderSeq) {
		dataType = nnType.ASKASSIGNCANCEL;
		mOrder = orderSeq;
	}
	
	public nrAskAssignCancel() {
		dataType = nnType.ASKASSIGNCANCEL;
	}

}

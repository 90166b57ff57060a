/*
 * Message of type GSCHANGE with an assignment sequence and from/to integers. Only mFrom is
 * optional; when it is absent, it stays 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnGsChange extends nnData {
	@Element
	public int mAssign;
	
	@Element(required = false)
	public int mFrom;
	
	@Element
	public int mTo;

	public nnGsChange() {
		dataType = nnType.GSCHANGE;
	}

	public nnGsChange(int assignSeq, int from, int to) {
		dataType = nnType.GSCHANGE;
		mAssign = assignSeq;		
		mFrom = from;
		mTo = to;
	}
}

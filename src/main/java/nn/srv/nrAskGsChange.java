/*
 * Reply of type ASKGSCHANGE with an optional assignInf and message, and required mTo and mFrom
 * integers. The constructor takes from before to, while the fields are declared the other way
 * round.
 */
package nn.srv;

import nn.com.assignInf;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrAskGsChange extends nrData {
	
	@Element(required = false)
	public assignInf mAssign = null;
	
	@Element
	public int mTo;
	
	@Element
	public int mFrom;
	
	@Element(required = false)
	public String mMsg;

	public nrAskGsChange() {
		dataType = nnType.ASKGSCHANGE;
	}

	public nrAskGsChange(int from, int to, assignInf assign, String msg) {
		dataType = nnType.ASKGSCHANGE;
		mAssign = assign;
		mTo = to;
		mFrom = from;
		mMsg = msg;
	}
}

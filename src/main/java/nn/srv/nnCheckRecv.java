/*
 * CHECKRECV message pairing a checkType with an order. mCheckType starts at none, so XML that
 * omits it keeps none, but passing null to the constructor stores null.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCheckRecv extends nnData {
	
	@Element(required=false)
	public checkType mCheckType = checkType.none;
	
	@Element(required=false)
	public int mOrd;
	
	public nnCheckRecv()
	{
		super();
		dataType = nnType.CHECKRECV;
	}
	
	public nnCheckRecv(checkType	type, int ord)
	{
		super();
		dataType = nnType.CHECKRECV;
		mOrd = ord;
		mCheckType = type;
	}
	
}

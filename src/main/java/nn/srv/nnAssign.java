/*
 * ASSIGN message linking an order sequence to a carrier string; both elements are required, so XML
 * lacking either one cannot be read.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnAssign extends nnData {
	@Element
	public int mSeq; // Order Seq. 일련번호
	
	@Element
	public String mCarrier;	
	
	public nnAssign() 
	{
		super();
		dataType = nnType.ASSIGN;
	}
	
	public nnAssign(int Order, String User) 
	{
		super();
		dataType = nnType.ASSIGN;
		mSeq = Order;
		mCarrier = User;
	}
}

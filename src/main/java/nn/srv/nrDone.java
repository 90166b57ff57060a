/*
 * Reports whether an order was finished, with the user, finish time and a remaining count, under
 * the DONE tag; when elements are absent, RESULT stays false and ORDER stays 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrDone extends nrData {

	@Element(required=false)
	public boolean RESULT=false;
	
	@Element(required=false)
	public int ORDER = 0;
	
	@Element(required=false)
	public String USER;
	
	@Element(required=false)
	public String DONETIME;
	
	@Element(required=false)
	public int REMAIN;

	public nrDone()
	{
		dataType = nnType.DONE;
	}
	
	public nrDone(boolean suc, int Order, String User, String doneTime, int remain)
	{
		dataType = nnType.DONE;
		RESULT = suc;
		ORDER = Order;
		USER = User;
		DONETIME = doneTime;
		REMAIN = remain;
	}
}

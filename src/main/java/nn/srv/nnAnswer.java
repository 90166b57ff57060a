/*
 * ANSWER message giving a boolean reply of an askType for one order. Ans and Ord are required
 * elements; the constructor never sets Msg, so it stays null unless assigned or read.
 */
package nn.srv;

import nn.com.askType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnAnswer extends nnData {
	
	@Element(required=false)	
	public String Msg;
	
	@Element	
	public boolean Ans;
	
	@Element(required=false)
	public askType Type;
	
	@Element
	public int Ord;
	
	public nnAnswer()
	{
		super();
		dataType = nnType.ANSWER;
	}
	
	public nnAnswer(boolean ans, askType type, int order)
	{
		super();
		dataType = nnType.ANSWER;
		Ans = ans;
		Type = type;
		Ord = order;
	}
}

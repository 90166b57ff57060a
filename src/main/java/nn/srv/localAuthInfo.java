/*
 * Pairs an order sequence with a local sequence as a small Simple XML element; both default to 0,
 * and the constructor takes the order sequence first.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class localAuthInfo {
	@Element(required=false)
	public int LocalSeq;
	
	@Element(required=false)
	public int OrdSeq;
	
	public localAuthInfo()
	{}
	
	public localAuthInfo(int ordSeq, int localSeq)
	{
		LocalSeq = localSeq;
		OrdSeq = ordSeq;
	}
}

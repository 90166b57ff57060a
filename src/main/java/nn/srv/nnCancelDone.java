/*
 * CANCELDONE message carrying one sequence number, which defaults to 0 when the element is absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCancelDone extends nnData {
	@Element(required=false)
	public int mSeq;
	
	public nnCancelDone()
	{
		super();
		dataType = nnType.CANCELDONE;
	}
	
	public nnCancelDone(int seq)
	{
		super();
		dataType = nnType.CANCELDONE;
		mSeq = seq;
	}
	
}

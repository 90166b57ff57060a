package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnAsCancel extends nnData {
	
	@Element(required=false)
	public int mOrd;
	
	public nnAsCancel()
	{
		super();
		dataType = 28;
	}
	
	/**
	 * Type code 28. An absent mOrd reads as 0.
	 */
	public nnAsCancel(int ord)
	{
		super();
		dataType = 28;
		mOrd = ord;
	}
}

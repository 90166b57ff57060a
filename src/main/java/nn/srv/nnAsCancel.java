/*
 * ASCANCEL message naming one order by mOrd, which reads as 0 if the element is missing.
 */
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
		dataType = nnType.ASCANCEL;
	}
	
	public nnAsCancel(int ord)
	{
		super();
		dataType = nnType.ASCANCEL;
		mOrd = ord;
	}
}

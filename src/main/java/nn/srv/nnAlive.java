/*
 * ALIVE message carrying two long values; both constructors set the same dataType, and values
 * missing from the XML stay 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnAlive extends nnData {

	@Element(required=false)
	public long mValue;
	
	@Element(required=false)
	public long mExtra;
	
	public nnAlive()
	{
		super();
		dataType = nnType.ALIVE;
	}
	
	public nnAlive(long v, long extra)
	{
		super();
		dataType = nnType.ALIVE;
		mValue = v;
		mExtra = extra;
	}
	
}

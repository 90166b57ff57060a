/*
 * Reply of type ALIVE with three optional numbers: mNewOrd, mValue and mExtra. The constructor
 * takes them as value, extra, then newOrd, unlike their declaration order.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrAlive extends nrData {
	@Element(required = false)
	public int mNewOrd = 0;
	
	@Element(required = false)
	public long mValue;
	
	@Element(required = false)
	public long mExtra;
	
	public nrAlive() {
		dataType = nnType.ALIVE;
	}

	public nrAlive(long v, long extra, int newOrd) {
		dataType = nnType.ALIVE;
		mValue = v;
		mExtra = extra;
		mNewOrd = newOrd;
	}
}

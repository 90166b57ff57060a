/*
 * Message of type REMAIN carrying a required carrier string, taken from the User argument of the
 * second constructor.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnRemain extends nnData {
	
	@Element
	public String mCarrier;

	public nnRemain() {
		dataType = nnType.REMAIN;
	}

	public nnRemain(String User) {
		dataType = nnType.REMAIN;
		mCarrier = User;
	}
}

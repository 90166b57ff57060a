/*
 * Message of type LOOKUP holding optional start and end strings. Each is null after parsing if its
 * element is absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnLookup extends nnData {
	@Element(required = false)
	public String mStart;
	
	@Element(required = false)
	public String mEnd;

	public nnLookup() {
		dataType = nnType.LOOKUP;
	}

	public nnLookup(String start, String end) {
		dataType = nnType.LOOKUP;
		mStart = start;
		mEnd = end;
	}
}

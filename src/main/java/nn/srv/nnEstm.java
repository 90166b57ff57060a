/*
 * Message of type ESTM carrying start and end strings, both required in parsed XML, plus a user
 * string that may be absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnEstm extends nnData {
	@Element
	public String mStart;
	
	@Element
	public String mEnd;
	
	@Element(required = false)
	public String mUser;


	public nnEstm() {
		dataType = nnType.ESTM;
	}

	public nnEstm(String start, String end, String user) {
		dataType = nnType.ESTM;
		mStart = start;
		mEnd = end;
		mUser = user;
	}
}

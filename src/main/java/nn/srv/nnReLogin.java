/*
 * Message of type RELOGIN with optional ID, password and key strings. Its fields mirror nnLogin,
 * so only the dataType attribute tells the two apart.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnReLogin extends nnData {

	@Element(required = false)
	public String mID;

	@Element(required = false)
	public String mPW;
	
	@Element(required = false)
	public String mKey;
		
	public nnReLogin() {
		dataType = nnType.RELOGIN;
	}

	public nnReLogin(String ID, String PW, String key) {
		dataType = nnType.RELOGIN;
		mID = ID;
		mPW = PW;
		mKey = key;
	}
}

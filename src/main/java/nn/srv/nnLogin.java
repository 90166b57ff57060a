/*
 * Message of type LOGIN holding ID, password and key strings, each optional. It has the same
 * fields as nnReLogin and differs only in its type code.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnLogin extends nnData {

	@Element(required = false)
	public String mID;

	@Element(required = false)
	public String mPW;
	
	@Element(required = false)
	public String mKey;
		
	public nnLogin() {
		dataType = nnType.LOGIN;
	}

	public nnLogin(String ID, String PW, String key) {
		dataType = nnType.LOGIN;
		mID = ID;
		mPW = PW;
		mKey = key;
	}
	
}

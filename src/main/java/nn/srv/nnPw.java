/*
 * Message of type PW carrying a single optional string element Pw, which is null after parsing
 * when missing.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnPw extends nnData {
	@Element(required = false)
	public String Pw;												
		
	public nnPw() {
		dataType = nnType.PW;
	}

	public nnPw(String pw) {
		dataType = nnType.PW;
		Pw = pw;
	}
}

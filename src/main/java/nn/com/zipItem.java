/*
 * Three-part address mapped by Simple XML with optional elements; toString joins the parts with
 * spaces and prints "null" for any unset part.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class zipItem {
	@Element(required=false)
	public String mSido;
	@Element(required=false)
	public String mGugun;
	@Element(required=false)
	public String mDong;
	
	public zipItem() {
	}
	
	public zipItem(String sido, String gugun, String dong) {
		mSido = sido; mGugun = gugun; mDong = dong;
	}
	
	public String toString() {
		return mSido + " " + mGugun + " " + mDong;
	} 
}

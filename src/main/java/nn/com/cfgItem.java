/*
 * Simple XML key/value pair whose two String elements are both optional, so either may be null.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class cfgItem {
	public cfgItem() {
		Key = null;
		Val = null;
	}
	public cfgItem(String key, String val) {
		Key = key;
		Val = val;
	}
	@Element(required=false)	
	public String Key;
	@Element(required=false)	
	public String Val;	
}

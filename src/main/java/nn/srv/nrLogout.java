/*
 * XML body for a logout reply carrying an optional message, tagged with the LOGOUT data type.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrLogout extends nrData {
    @Element(required = false)
    public String mMsg;

    public nrLogout() {
        dataType = nnType.LOGOUT;
    }

    public nrLogout(String msg) {
        dataType = nnType.LOGOUT;
        mMsg = msg;
    }
}

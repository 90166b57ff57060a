package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Logout message, dataType 41, from either constructor.
 */
@Root
public class nrLogout extends nrData {
    @Element(required = false)
    public String mMsg;

    public nrLogout() {
        dataType = 41;
    }

    public nrLogout(String msg) {
        dataType = 41;
        mMsg = msg;
    }
}

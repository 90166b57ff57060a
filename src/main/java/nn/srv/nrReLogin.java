/*
 * XML reply with a required result flag, an optional message and a force-logout flag, tagged
 * RELOGIN.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrReLogin extends nrData {
    @Element
    public boolean RESULT = false;

    @Element(required = false)
    public String MSG = null;

    @Element(required = false)
    public boolean ForceLogout = false;

    public nrReLogin() {
        dataType = nnType.RELOGIN;
    }

    /**
     * ForceLogout is not a parameter and stays false unless set afterwards or read from XML.
     */
    public nrReLogin(boolean suc, String msg) {
        dataType = nnType.RELOGIN;
        RESULT = suc;
        MSG = msg;
    }
}

/*
 * XML reply with a required success flag and an optional message, tagged PW.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrPw extends nrData {
    /**
     * Required, so XML missing Suc fails to load.
     */
    @Element
    public boolean Suc;

    @Element(required = false)
    public String Msg;

    public nrPw() {
        dataType = nnType.PW;
    }

    public nrPw(boolean suc, String msg) {
        dataType = nnType.PW;
        this.Suc = suc;
        this.Msg = msg;
    }
}

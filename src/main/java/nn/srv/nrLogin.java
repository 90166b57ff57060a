/*
 * XML body for a login reply: a required success flag plus optional token, message, name, time,
 * phone and office fields. Both constructors tag it with the LOGIN data type.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrLogin extends nrData {
    /**
     * Declared without required=false, so reading XML that lacks this element fails, unlike the
     * other fields here.
     */
    @Element
    public boolean RESULT = false;
    @Element(required = false)
    public String Token = null;
    @Element(required = false)
    public String Msg = null;
    @Element(required = false)
    public String Name = null;
    @Element(required = false)
    public String Time = null;
    @Element(required = false)
    public boolean ForceLogout = false;
    @Element(required = false)
    public String Hp = null;
    @Element(required = false)
    public String OfcSeq;
    @Element(required = false)
    public String OfcName;

    public nrLogin() {
        dataType = nnType.LOGIN;
    }

    /**
     * Parameter order differs from field order (msg before token, hp last), so callers must pass
     * arguments by this signature.
     */
    public nrLogin(boolean suc, String msg, String token, String name, String time, String ofcSeq, String ofcName, String hp) {
        dataType = nnType.LOGIN;
        RESULT = suc;
        Token = token;
        Msg = msg;
        Name = name;
        Time = time;
        OfcSeq = ofcSeq;
        OfcName = ofcName;
        Hp = hp;
    }
}

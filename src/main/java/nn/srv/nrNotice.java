/*
 * XML body for a notice carrying an optional sender and message text; both constructors tag it
 * with the NOTICE data type.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrNotice extends nrData {
    @Element(required = false)
    public String mFrom;

    @Element(required = false)
    public String mMsg;

    public nrNotice(String from, String msg) {
        dataType = nnType.NOTICE;
        mFrom = from;
        mMsg = msg;
    }

    public nrNotice() {
        dataType = nnType.NOTICE;
    }
}

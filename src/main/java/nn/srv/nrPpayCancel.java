package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Cancel reply, dataType 46. mOrd holds the order number.
 */
@Root
public class nrPpayCancel extends nrData {
    @Element(required = false)
    public int mOrd;

    @Element(required = false)
    public boolean mSuc;

    @Element(required = false)
    public String mMsg;

    public nrPpayCancel() {
        dataType = 46;
    }

    public nrPpayCancel(int order, boolean suc, String msg) {
        dataType = 46;
        mOrd = order;
        mSuc = suc;
        mMsg = msg;
    }
}

/*
 * XML body reporting an order number, a success flag and a message for a cancellation, tagged
 * PPAYCANCEL; the constructor's order argument goes into mOrd.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrPpayCancel extends nrData {
    @Element(required = false)
    public int mOrd;

    @Element(required = false)
    public boolean mSuc;

    @Element(required = false)
    public String mMsg;

    public nrPpayCancel() {
        dataType = nnType.PPAYCANCEL;
    }

    public nrPpayCancel(int order, boolean suc, String msg) {
        dataType = nnType.PPAYCANCEL;
        mOrd = order;
        mSuc = suc;
        mMsg = msg;
    }
}

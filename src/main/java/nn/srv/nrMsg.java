/*
 * XML body for a text message with sender and receiver fields in both int and string form, an
 * order number, a sequence number and a time, tagged with the CRMSG data type.
 */
package nn.srv;

import nn.com.crMsgType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrMsg extends nrData {
    @Element(required = false)
    public int mCrFrom;

    @Element(required = false)
    public String mOfc;

    @Element(required = false)
    public String mStTo;

    @Element(required = false)
    public crMsgType mType;

    @Element(required = false)
    public int mOrder;

    @Element(required = false)
    public int mCrTo;

    @Element(required = false)
    public String mStFrom;

    @Element(required = false)
    public String mMsg;

    @Element(required = false)
    public String mTime;

    @Element(required = false)
    public int mSeq;

    public nrMsg() {
        dataType = nnType.CRMSG;
    }

    /**
     * Fills only one direction: mCrTo and mStFrom are set while mCrFrom, mStTo and mOfc keep their
     * defaults (0 or null), and the type is fixed to crMsgType.st2cr.
     */
    public nrMsg(int order, int toCr, int seq, String fromSt, String msg, String time) {
        dataType = nnType.CRMSG;
        mType = crMsgType.st2cr;
        mOrder = order;
        mCrTo = toCr;
        mStFrom = fromSt;
        mMsg = msg;
        mTime = time;
        mSeq = seq;
    }
}

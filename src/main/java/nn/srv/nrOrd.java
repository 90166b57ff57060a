/*
 * XML body describing one order by sequence number, with optional from, to and count strings,
 * tagged ORD.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrOrd extends nrData {

    /**
     * Required element: XML without mSeq fails to deserialize.
     */
    @Element
    public int mSeq;

    @Element(required = false)
    public String mFrom;

    @Element(required = false)
    public String mTo;

    @Element(required = false)
    public String mCnt;

    public nrOrd(int seq, String from, String to, String cnt) {
        dataType = nnType.ORD;
        mSeq = seq;
        mFrom = from;
        mTo = to;
        mCnt = cnt;
    }

    public nrOrd() {
        dataType = nnType.ORD;
    }
}

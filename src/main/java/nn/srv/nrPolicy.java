/*
 * XML body carrying three integer policy values, start, end and night, tagged POLICYINFO; all are
 * optional and stay 0 when absent from the XML.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrPolicy extends nrData {
    @Element(required = false)
    public int mStart;

    @Element(required = false)
    public int mEnd;

    @Element(required = false)
    public int mNight;

    public nrPolicy() {
        dataType = nnType.POLICYINFO;
    }

    public nrPolicy(int start, int end, int night) {
        dataType = nnType.POLICYINFO;
        mStart = start;
        mEnd = end;
        mNight = night;
    }
}

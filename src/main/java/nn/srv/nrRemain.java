/*
 * XML body with a required remaining count and an optional user name, tagged REMAIN.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrRemain extends nrData {
    /**
     * Required element: input lacking mRemain fails to load.
     */
    @Element
    public int mRemain = 0;

    @Element(required = false)
    public String mUser = null;

    public nrRemain() {
        dataType = nnType.REMAIN;
    }

    public nrRemain(int remain, String user) {
        dataType = nnType.REMAIN;
        mRemain = remain;
        mUser = user;
    }
}

/*
 * XML body carrying a single optional integer Count, tagged WORK and defaulting to 0.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrWork extends nrData {
    @Element(required = false)
    public int Count = 0;

    public nrWork() {
        dataType = nnType.WORK;
    }

    public nrWork(int count) {
        dataType = nnType.WORK;
        this.Count = count;
    }
}

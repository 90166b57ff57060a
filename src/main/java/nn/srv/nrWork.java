package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Work count message, dataType 45. Count is optional and defaults to 0.
 */
@Root
public class nrWork extends nrData {
    @Element(required = false)
    public int Count = 0;

    public nrWork() {
        dataType = 45;
    }

    public nrWork(int count) {
        dataType = 45;
        this.Count = count;
    }
}

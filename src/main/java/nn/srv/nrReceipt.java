/*
 * XML body holding a list of receipt entries, tagged RECEIPT.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import nn.com.receipt;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrReceipt extends nrData {
    @ElementList(required = false)
    public List<receipt> mItems;

    public nrReceipt() {
        dataType = nnType.RECEIPT;
    }

    /**
     * Creates the list lazily on the first add, so mItems stays null until something is added.
     */
    public void add(receipt r) {
        if (mItems == null)
            mItems = new ArrayList<receipt>();
        mItems.add(r);
    }
}

/*
 * XML body collecting storeInf entries, tagged STORELIST.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import nn.com.storeInf;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrStoreList extends nrData {
    @ElementList(required = false)
    public List<storeInf> mData;

    public nrStoreList() {
        dataType = nnType.STORELIST;
    }

    /**
     * Allocates mData on first use, so an instance with nothing added keeps a null list.
     */
    public void add(storeInf i) {
        if (mData == null)
            mData = new ArrayList<storeInf>();
        mData.add(i);
    }
}

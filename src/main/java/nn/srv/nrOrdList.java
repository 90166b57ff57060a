/*
 * Same shape as nrList, but mItems is public and mCount is a required element, so XML without a
 * count fails to load.
 */
package nn.srv;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Root
public class nrOrdList extends nrData {
    @ElementArray(required = false)
    public Ord[] mItems = null;

    @Element
    public int mCount = 0;

    public nrOrdList() { }
    public nrOrdList(int Count) {
        mCount = Count;
    }

    /**
     * mCount equals the list size, so three Ords give mCount 3 and a three-element array.
     */
    public nrOrdList(ArrayList<Ord> ords, int type) {
        dataType = type;
        mCount = ords.size();
        mItems = ords.toArray(new Ord[ords.size()]);
    }

    public Ord[] get() {
        return mItems;
    }
}

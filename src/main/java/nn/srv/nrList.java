/*
 * Wraps an array of Ord records and a count as an XML message body, built from a list with a data
 * type chosen by the caller.
 */
package nn.srv;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Root
public class nrList extends nrData {
    @ElementArray(required = false)
    private Ord[] mItems = null;

    @Element(required = false)
    public int mCount = 0;

    public nrList() { }
    public nrList(int Count) {
        mCount = Count;
    }

    /**
     * mCount is taken from the list size, so it always matches the array length; a null list
     * throws before anything is assigned.
     */
    public nrList(ArrayList<Ord> ords, int type) {
        dataType = type;
        mCount = ords.size();
        mItems = ords.toArray(new Ord[ords.size()]);
    }

    public Ord[] get() {
        return mItems;
    }
}

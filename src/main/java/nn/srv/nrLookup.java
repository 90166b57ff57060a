/*
 * XML body for a lookup, with optional start and end strings and a list of Ord records, tagged
 * LOOKUP.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrLookup extends nrData {
    /**
     * Starts as an empty list rather than null, so a freshly constructed instance can be appended
     * to directly.
     */
    @ElementList(required = false)
    public List<Ord> mList = new ArrayList<>();

    @Element(required = false)
    public String mStart;

    @Element(required = false)
    public String mEnd;

    public nrLookup () {
        dataType = nnType.LOOKUP;
    }

    public nrLookup (String start, String end) {
        dataType = nnType.LOOKUP;
        mStart = start;
        mEnd = end;
    }
}

/*
 * Reply of type ALLAS holding an optional list of Ord items.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrAllAs extends nrData {
	@ElementList(required = false)
	public List<Ord> mItems;
	
	public nrAllAs() {
		dataType = nnType.ALLAS;
	}
	
	/**
	 * Creates the list on first use. An instance that never had items added has a null list, so
	 * the element is left out of its XML.
	 */
	public void add(Ord o) {
		if (mItems == null) {
			mItems = new ArrayList<Ord>();
		}
		
		mItems.add(o);
	}

}

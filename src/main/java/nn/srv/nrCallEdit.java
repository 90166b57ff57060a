/*
 * Reply of type CALLEDIT holding two optional lists of Ord, mLast and mPrev, plus a flag. The add
 * methods create each list lazily and skip null items. The find methods search a list in order by
 * nSEQ.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrCallEdit extends nrData {

	@ElementList(required = false)
	public List<Ord> mLast;
	
	@ElementList(required = false)
	public List<Ord> mPrev;
	
	@Element(required = false)
	public boolean mIsList = false;
	
	public nrCallEdit() {
		dataType = nnType.CALLEDIT;
	}
	
	public nrCallEdit(boolean isList) {
		dataType = nnType.CALLEDIT;
		mIsList = isList;
	}
	
	/**
	 * Ignores null, so neither list can gain a null entry through these methods. A list stays
	 * null, and absent from the XML, until its first non-null add.
	 */
	public void addLast(Ord o) {
		if (o == null) {
			return;
		}
		
		if (mLast == null) {
			mLast = new ArrayList<Ord>();
		}
		
		mLast.add(o);
	}

	public void addPrev(Ord o) {
		if (o == null) {
			return;
		}
		
		if (mPrev == null) {
			mPrev = new ArrayList<Ord>();
		}
		
		mPrev.add(o);
	}

	/**
	 * Returns null when the list is null, empty or has no match. With duplicates the earliest
	 * added wins; for example, two entries with nSEQ 7 return the first one added.
	 */
	public Ord findLast(int seq) {
		if (mLast == null || mLast.size() <= 0) {
			return null;
		}
		
		for (Ord o : mLast) {
			if (o.nSEQ == seq) {
				return o;
			}
		}
		
		return null;
	}

	public Ord findPrev(int seq) {
		if (mPrev == null || mPrev.size() <= 0) {
			return null;
		}
		
		for (Ord o : mPrev) {
			if (o.nSEQ == seq) {
				return o;
			}
		}
		
		return null;
	}

}

/*
 * Ships a list of cfgItem entries under the CFG tag and lets a reader step through them with a
 * cursor.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import nn.com.cfgItem;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrCfg extends nrData {
	
	@ElementList(required=false)
	public List<cfgItem> Items = new ArrayList<cfgItem>();
	
	public nrCfg()
	{
		dataType = nnType.CFG;
	}
	
	public void add(cfgItem item)
	{
		Items.add(item);
	}
	
	/**
	 * Idx has no annotation, so Simple does not write it, and a freshly read message starts at the
	 * first item.
	 */
	private int Idx = 0;
	/**
	 * With two items, calls return item 0, then item 1, then null every time after; rewind starts
	 * the walk again.
	 */
	public cfgItem next()
	{
		return (Items != null && Idx<Items.size())? Items.get(Idx++) : null;
	}
	
	public void rewind()
	{
		Idx = 0;
	}
}

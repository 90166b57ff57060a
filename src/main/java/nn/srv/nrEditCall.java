/*
 * Sends a list of editItem entries under the EDITCALL tag.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import nn.com.editItem;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrEditCall extends nrData {
	
	@ElementList(required=false)
	public List<editItem> mItems;
	
	public nrEditCall()
	{
		dataType = nnType.EDITCALL;
	}
	
	/**
	 * Keeps the given list itself, so a later add also changes the caller's list; a null argument
	 * leaves add to create a new list.
	 */
	public nrEditCall(List<editItem> items)
	{
		dataType = nnType.EDITCALL;
		mItems = items;
	}
	
	public void add(editItem itm)
	{
		if (mItems == null) mItems = new ArrayList<editItem>();
		mItems.add(itm);
	}
}

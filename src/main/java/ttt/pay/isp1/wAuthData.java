/*
 * Simple XML root that wraps a list of vanResponse; the list is optional, so mItems stays null
 * when its element is absent.
 */
package ttt.pay.isp1;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ttt.pay.van.vanResponse;

/**
 * Approvals the payment server returns.
 */
@Root
public class wAuthData {
	@ElementList(required=false)
	public List<vanResponse> mItems;
}

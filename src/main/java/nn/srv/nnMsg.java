/*
 * Message of type CRMSG carrying a crMsgType, an order number, numeric and string sender/recipient
 * fields, an office string and text. Every element is optional.
 */
package nn.srv;

import nn.com.crMsgType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnMsg extends nnData {
	@Element(required = false)
	public crMsgType mType;
	
	@Element(required = false)
	public int mOrder;
	
	@Element(required = false)
	public int mCrFrom;
	
	@Element(required = false)
	public int mCrTo;
	
	@Element(required = false)
	public String mStFrom;

	@Element(required = false)
	public String mStTo;
	
	@Element(required = false)
	public String mOfc;
	
	@Element(required = false)
	public String mMsg;

	public nnMsg() {
		dataType = nnType.CRMSG;
	}

	/**
	 * Always sets mType to crMsgType.cr2st. It fills only mOrder, mCrFrom, mStTo and mMsg, so
	 * mCrTo, mStFrom and mOfc stay unset and are left out of the XML.
	 */
	public nnMsg(int order, int fromCr, String toSt,  String msg) {
		dataType = nnType.CRMSG;
		mType = crMsgType.cr2st;
		mOrder = order;
		mCrFrom = fromCr;
		mStTo = toSt;
		mMsg = msg;
	}

}

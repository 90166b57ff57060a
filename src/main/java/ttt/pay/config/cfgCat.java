/*
 * Holds one terminal's optional XML settings: an id, a business id, a password and vanFrInfo
 * details.
 */
package ttt.pay.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ttt.pay.van.vanFrInfo;

@Root
public class cfgCat {
	public cfgCat() {
	}
	
	public cfgCat(String id, String bid) {
		mId = id;
		mBizId = bid;
	}

	@Element(required=false)
	public vanFrInfo mFrInfo;
	
	@Element(required=false)
	public String mPw;
	
	@Element(required=false)
	public String mId;
	
	/**
	 * config.getFrInfo compares this value to a business number to pick mFrInfo.
	 */
	@Element(required=false)
	public String mBizId;
}

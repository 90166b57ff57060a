/*
 * Assignment message: the field constructor joins the order number and six strings with SEP after
 * the sASSIGN tag, and the string constructor reads them back by position, with index 0 holding
 * the tag.
 */
package nn.inter;

public class gsAssign extends interData {
 
	public int mOrder;
	public String mCrId, mCrName, mCrTel;
	public String mStId, mTime, mBranch;
	
	public gsAssign(int order, String carrierId, String carrierName, String carrierTel,
		String storeId, String time, String branch) {
		mData = interType.sASSIGN + SEP + String.valueOf(order) + SEP + 
		 carrierId + SEP + carrierName + SEP + carrierTel + SEP +
		 storeId + SEP + time + SEP + branch;
	}
	
	public gsAssign(String data) {
		super(data);
		dataType = interType.ASSIGN;
		String[] prt = mData.split(SEP);
		// Because fields are read by position, both constructors must keep the same order; absent
		// trailing parts become 0 or null.
		mOrder = prt.length > 1 ? Integer.parseInt(prt[1]) : 0;
		mCrId = prt.length > 2 ? prt[2] : null;
		mCrName = prt.length > 3 ? prt[3] : null;
		mCrTel = prt.length > 4 ? prt[4] : null;
		mStId = prt.length > 5 ? prt[5] : null;
		mTime = prt.length > 6 ? prt[6] : null;
		mBranch = prt.length > 7 ? prt[7] : null;
	}
}

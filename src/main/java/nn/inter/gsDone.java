/*
 * Completion message holding the order number, carrier id, name and phone, store id, finish time,
 * branch and store sequence, written after the sDONE tag joined by SEP. The string constructor
 * reads these back by position.
 */
package nn.inter;

public class gsDone extends interData {
 
	public int mOrder;
	public String mCrId, mCrName, mCrTel;
	public String mStId, mDoneTime, mBranch;
	public String mStSeq;
	
	public gsDone(int order, String carrierId, String carrierName, String carrierTel,
		String storeId, String doneTime, String branch, String storeSeq) {
		mData = interType.sDONE + SEP + String.valueOf(order) + SEP + 
		 carrierId + SEP + carrierName + SEP + carrierTel + SEP +
		 storeId + SEP + doneTime + SEP + branch + SEP + storeSeq;
	}
	
	public gsDone(String data) {
		super(data);
		dataType = interType.DONE;
		String[] prt = mData.split(SEP);
		mOrder = prt.length > 1 ? Integer.parseInt(prt[1]) : 0;
		mCrId = prt.length > 2 ? prt[2] : null;
		mCrName = prt.length > 3 ? prt[3] : null;
		mCrTel = prt.length > 4 ? prt[4] : null;
		mStId = prt.length > 5 ? prt[5] : null;
		mDoneTime = prt.length > 6 ? prt[6] : null;
		mBranch = prt.length > 7 ? prt[7] : null;
		// String.split drops trailing empty parts, so an empty storeSeq, and an empty branch
		// before it, read back as null rather than "".
		mStSeq = prt.length > 8 ? prt[8] : null;
	}
}

/*
 * Cancel message holding an order number and carrier, store and branch ids, written after the
 * sCANCEL tag joined by SEP and split back by position. Absent trailing parts read as 0 or null.
 */
package nn.inter;

public class gsCancel extends interData {
 
	public int mOrder;
	public String mCrId, mStId, mBranch;
	
	public gsCancel(int order, String carrierId, String storeId, String branch) {
		mData = interType.sCANCEL + SEP + String.valueOf(order) + SEP + 
		 carrierId + SEP + storeId + SEP +branch;
	}
	
	public gsCancel(String data) {
		super(data);
		dataType = interType.CANCEL;
		String[] prt = mData.split(SEP);
		mOrder = prt.length > 1 ? Integer.parseInt(prt[1]) : 0;
		mCrId = prt.length > 2 ? prt[2] : null;
		mStId = prt.length > 3 ? prt[3] : null;
		mBranch = prt.length > 4 ? prt[4] : null;
	}
}

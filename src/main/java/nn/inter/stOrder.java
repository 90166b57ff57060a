/*
 * Order message holding an order number, store, branch and agent after the sORDER tag. The written
 * line ends in SEP, and split discards the empty part after it on read; missing parts read as 0 or
 * null.
 */
package nn.inter;

public class stOrder extends interData {

	public int mOrder;
	public String mStore, mBranch, mAgent;
	
	public stOrder(String store, String branch, String agent, int order) {
		mData = interType.sORDER + SEP + String.valueOf(order) + SEP + store + SEP + branch + SEP + agent + SEP;
	}
	
	public stOrder(String data) {
		super(data);
		dataType = interType.ORDER;
		String[] prt = mData.split(SEP);
		mOrder = Integer.parseInt(prt.length > 1 ? prt[1] : "0");
		mStore = prt.length > 2 ? prt[2] : null;
		mBranch = prt.length > 3 ? prt[3] : null;
		mAgent = prt.length > 4 ? prt[4] : null;
	}
}

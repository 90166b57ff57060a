/*
 * Message carrying an assignment number and a from/to pair of ints, written after the sASKGSCHANGE
 * tag and joined by SEP. The string constructor splits it back, defaults missing ints to 0 and
 * throws NumberFormatException on non-numeric parts.
 */
package nn.inter;

public class brAskGsChange extends interData {

	public int mAssign;
	public int mFromGs;
	public int mToGs;
	
	public brAskGsChange(int assign, int fromGs, int toGs) {
		mData = interType.sASKGSCHANGE + SEP + String.valueOf(assign) + SEP +
		 String.valueOf(fromGs) + SEP + String.valueOf(toGs);
	}
	
	public brAskGsChange(String data) {
		super(data);
		dataType = interType.ASKGSCHANGE;
		String[] prt = proto();
		mAssign = prt.length > 1 ? Integer.parseInt(prt[1]) : 0;
		mFromGs = prt.length > 2 ? Integer.parseInt(prt[2]) : 0;
		mToGs = prt.length > 3 ? Integer.parseInt(prt[3]) : 0;
	}
}

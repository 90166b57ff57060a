/*
 * Holds counts for one user (assign, complete, cancel, benefit, expense, remain) under the ESTM
 * tag. Only mUser is optional: the six counts are required elements, so XML missing any of them
 * fails to read and desr returns null.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrEstm extends nrData {
	
	@Element(required=false)
	public String mUser = null;
	
	@Element
	public int mAssign = 0;

	@Element
	public int mComplete = 0;

	@Element
	public int mCancel = 0;

	@Element
	public int mBenefit = 0;

	@Element
	public int mExpense = 0;
	
	@Element
	public int mRemain = 0;

	public nrEstm()
	{
		dataType = nnType.ESTM;
	}
	
	public nrEstm(String user, int assign, int complete, int cancel, int benefit, int expense, int remain)
	{
		dataType = nnType.ESTM;
		mAssign = assign;
		mComplete = complete;
		mCancel = cancel;
		mBenefit = benefit;
		mExpense = expense;
		mRemain = remain;
		mUser = user;
	}
}

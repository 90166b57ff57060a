/*
 * Carries the result of one cash step for an order as a Simple XML message tagged CASHPROC, so
 * nrData.desr reads it back as this class.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCashProc extends nrData
{
	@Element(required=false)
	public int mOrd;
	
	@Element(required=false)
	public String mType;
	
	@Element(required=false)
	public boolean mSuc;
	
	@Element(required=false)
	public String mMsg;
	
	@Element(required=false)
	public int mMuch;
	
	@Element(required=false)
	public int mGsCash;
	
	@Element(required=false)
	public int mStoreCash;
	
	@Element(required=false)
	public int mRemain;
	
	public nrCashProc()
	{
		dataType = nnType.CASHPROC;
	}
	
	/**
	 * Arguments come in a different order from the fields: much, gsCash and storeCash come before
	 * suc and msg, so callers must follow this list.
	 */
	public nrCashProc(int ordSeq, String type, int much, int gsCash, int storeCash, boolean suc, String msg, int remain)
	{
		dataType = nnType.CASHPROC;
		mOrd = ordSeq;
		mType = type;
		mSuc = suc;
		mMsg = msg;
		mMuch = much;
		mGsCash = gsCash;
		mStoreCash = storeCash;
		mRemain = remain;
	}
}

/*
 * Returns a success flag, the payState that applied and a message for one order sequence, under
 * the CHKLASTCD tag; any of the four elements may be missing on read.
 */
package nn.srv;

import nn.com.payState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrChkLastCd extends nrData
{
	@Element(required=false)
	public int mOrdSeq;
	
	@Element(required=false)
	public boolean mSuc;
	
	@Element(required=false)
	public payState mAuthType;
	
	@Element(required=false)
	public String mMsg;
	
	public nrChkLastCd()
	{
		dataType = nnType.CHKLASTCD;
	}
	
	public nrChkLastCd(int ordSeq, boolean suc, payState authType, String msg)
	{
		dataType = nnType.CHKLASTCD;
		mOrdSeq = ordSeq;
		mSuc = suc;
		mAuthType = authType;
		mMsg = msg;
	}
}

/*
 * Reports success or failure and a message for one order sequence, tagged CDAUTHINFO3 so
 * nrData.desr reads it back as this class.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCdAuthInfo3 extends nrData
{
	@Element(required=false)
	public int mOrdSeq;
	
	@Element(required=false)
	public boolean mSuc;
	
	@Element(required=false)
	public String mMsg;
	
	public nrCdAuthInfo3()
	{
		dataType = nnType.CDAUTHINFO3;
	}
	
	public nrCdAuthInfo3(int ordSeq, boolean suc, String msg)
	{
		dataType = nnType.CDAUTHINFO3;
		mOrdSeq = ordSeq;
		mSuc = suc;
		mMsg = msg;
	}
}

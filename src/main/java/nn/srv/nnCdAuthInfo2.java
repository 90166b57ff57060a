/*
 * CDAUTHINFO2 message: a per-order record with mStoreSeq, mReqType, mAuthDate, mAuthNo, mIsName,
 * mCardNo, mAcName, mTrKey, two van message strings, cash fields, mTotal and mRcptNo, all
 * optional. nnChkLastCd nests one of these, and nnCdAuthInfo3 repeats the same fields with two
 * more.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdAuthInfo2 extends nnData {
	@Element(required=false)
	public String mStoreSeq;
	
	@Element(required=false)
	public int mOrdSeq;
	
	@Element(required=false)
	public String mReqType;
	
	@Element(required=false)
	public String mAuthDate;
	
	@Element(required=false)
	public String mAuthNo;
	
	@Element(required=false)
	public String mIsName;
	
	@Element(required=false)
	public String mCardNo;
	
	@Element(required=false)
	public String mAcName;
	
	@Element(required=false)
	public String mTrKey;
	
	@Element(required=false)
	public String mVanMsg1;
	
	@Element(required=false)
	public String mVanMsg2;
	
	@Element(required=false)
	public String mCashType;
	
	@Element(required=false)
	public String mCashCancel;
	
	@Element(required=false)
	public int mTotal;
	
	@Element(required=false)
	public String mRcptNo;
	
	public nnCdAuthInfo2()
	{
		super();
		dataType = nnType.CDAUTHINFO2;
	}
	
	/**
	 * Takes fifteen arguments in field order, thirteen of them Strings, so callers must match
	 * positions with care because a mismatch still compiles.
	 */
	public nnCdAuthInfo2(String storeSeq, int ordSeq, String reqType, String authDate, String authNo, String isName, String cardNo, String acName,
						String trKey, String vanMsg1, String vanMsg2, String cashType, String cashCancel, int total, String rcptNo	)
	{
		super();
		dataType = nnType.CDAUTHINFO2;
		
		mStoreSeq = storeSeq;
		mOrdSeq = ordSeq;
		mReqType = reqType;
		mAuthDate = authDate;
		mAuthNo = authNo;
		mIsName = isName;
		mCardNo = cardNo;
		mAcName = acName;
		mTrKey = trKey;
		mVanMsg1 = vanMsg1;
		mVanMsg2 = vanMsg2;
		mCashType = cashType;
		mCashCancel = cashCancel;
		mTotal = total;
		mRcptNo = rcptNo;
	}
}

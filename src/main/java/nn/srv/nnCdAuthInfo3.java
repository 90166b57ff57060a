/*
 * CDAUTHINFO3 message with the same fields as nnCdAuthInfo2 plus mPayedVan and mLocalSeq, all
 * optional; nnCdAuthRetry collects instances of it for sending as one batch.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdAuthInfo3 extends nnData {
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
	
	@Element(required=false)
	public String mPayedVan;
	
	/**
	 * Defaults to 0 when absent from the XML, which is also the value of an unset int, so 0 cannot
	 * be told apart from a missing element.
	 */
	@Element(required=false)
	public int mLocalSeq;
	
	public nnCdAuthInfo3()
	{
		super();
		dataType = nnType.CDAUTHINFO3;
	}
	
	/**
	 * Takes seventeen arguments in field order: the fifteen of nnCdAuthInfo2, followed by payedVan
	 * and localSeq.
	 */
	public nnCdAuthInfo3(String storeSeq, int ordSeq, String reqType, String authDate, String authNo, String isName, String cardNo, String acName,
			String trKey, String vanMsg1, String vanMsg2, String cashType, String cashCancel, int total, String rcptNo, String payedVan, int localSeq	)
	{
		super();
		dataType = nnType.CDAUTHINFO3;
		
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
		mPayedVan = payedVan;
		mLocalSeq = localSeq;
	}
}

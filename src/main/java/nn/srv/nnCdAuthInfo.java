/*
 * CDAUTHINFO message holding a store sequence, an order sequence, client keys, payment type,
 * option info, a group of mVanReq strings, cash receipt strings, a client user id, and the order's
 * supply and tax amounts. Every element is optional, so a partial record still reads, with missing
 * strings null and missing amounts 0. The single long constructor copies its twenty arguments into
 * the fields one for one.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCdAuthInfo extends nnData {
	
	@Element(required=false)
	public String mStoreSeq;
	
	@Element(required=false)
	public int mOrdSeq;
	
	@Element(required=false)
	public String mClientKeys;
	
	@Element(required=false)
	public String mPaymentType;
	
	@Element(required=false)
	public String mOptionInfo;
	
	@Element(required=false)
	public String mVanReqDate;
	
	@Element(required=false)
	public String mVanReqTime;
	
	@Element(required=false)
	public String mVanReqAuth;
	
	@Element(required=false)
	public String mVanReqIssueCode;
	
	@Element(required=false)
	public String mVanReqIssueName;
	
	@Element(required=false)
	public String mVanReqAcquireCode;
	
	@Element(required=false)
	public String mVanReqAcquireName;
	
	@Element(required=false)
	public String mVanReqTranNumber;
	
	@Element(required=false)
	public String mVanReqNotice;
	
	@Element(required=false)
	public String mCashReceiptType;
	
	@Element(required=false)
	public String mCashReceiptCancelReason;
	
	@Element(required=false)
	public String mClientUserID;
	
	@Element(required=false)
	public int mOrderSupply;
	
	@Element(required=false)
	public int mOrderTax;
	
	@Element(required=false)
	public String mVanReqCardNumber;
	
	public nnCdAuthInfo()
	{
		super();
		dataType = nnType.CDAUTHINFO;
	}
	
	/**
	 * Most arguments are Strings, so swapping two still compiles and silently misplaces data.
	 * vanReqCardNumber sits between vanReqIssueName and vanReqAcquireCode in the argument list,
	 * although it is assigned last and declared last. The two trailing ints go to mOrderSupply and
	 * mOrderTax.
	 */
	public nnCdAuthInfo(String storeSeq, int ordSeq, String clientKeys, String paymentType, String optionInfo,
						String vanReqDate, String vanReqTime, String vanReqAuth, String vanReqIssueCode, String vanReqIssueName,
						String vanReqCardNumber,
						String vanReqAcquireCode, String vanReqAcquireName, String vanReqTranNumber, String vanReqNotice, String cashReceiptType,
						String cashReceiptCancelReason,	String clientUserID, int orderSupply, int orderTax)
	{
		super();
		dataType = nnType.CDAUTHINFO;
		
		mStoreSeq = storeSeq;
		mOrdSeq = ordSeq;
		mClientKeys = clientKeys;
		
		mPaymentType = paymentType;
		mOptionInfo = optionInfo;
		
		mVanReqDate = vanReqDate;
		mVanReqTime = vanReqTime;
		mVanReqAuth = vanReqAuth;
		
		mVanReqIssueCode = vanReqIssueCode;
		mVanReqIssueName = vanReqIssueName;
		mVanReqAcquireCode = vanReqAcquireCode;
		mVanReqAcquireName = vanReqAcquireName;
		mVanReqTranNumber = vanReqTranNumber;
		mVanReqNotice = vanReqNotice;
		
		mCashReceiptType = cashReceiptType;
		mCashReceiptCancelReason = cashReceiptCancelReason;
		
		mClientUserID = clientUserID;
		
		mOrderSupply = orderSupply;
		mOrderTax = orderTax;
		
		mVanReqCardNumber = vanReqCardNumber;
	}
}

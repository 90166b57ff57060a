/*
 * Simple XML data holder with twenty public fields, one element each and named after the field,
 * every one optional. A parsed document that omits elements leaves those Strings null and the ints
 * at 0. Nothing here checks or combines the values.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class authInfo {
    public authInfo() { }
    /**
     * Arguments are stored by name, not position. _VanReqCardNumber is the eleventh parameter but
     * is assigned last, matching its place as the final field, so callers must pass it between the
     * issue name and the acquire code.
     */
    public authInfo(String _StoreSeq, int _OrdSeq, String _ClientKeys, String _PaymentType, String _OptionInfo,
                    String _VanReqDate, String _VanReqTime, String _VanReqAuth, String _VanReqIssueCode, String _VanReqIssueName,
                    String _VanReqCardNumber, String _VanReqAcquireCode, String _VanReqAcquireName, String _VanReqTranNumber, String _VanReqNotice,
                    String _CashReceiptType, String _CashReceiptCancelReason, String _ClientUserID, int _OrderSupply, int _OrderTax) {
        mStoreSeq = _StoreSeq;
        mOrdSeq   = _OrdSeq;
        mClientKeys = _ClientKeys;
        mPaymentType = _PaymentType;
        mOptionInfo  = _OptionInfo;
        mVanReqDate  = _VanReqDate;
        mVanReqTime  = _VanReqTime;
        mVanReqAuth  = _VanReqAuth;
        mVanReqIssueCode = _VanReqIssueCode;
        mVanReqIssueName = _VanReqIssueName;
        mVanReqAcquireCode = _VanReqAcquireCode;
        mVanReqAcquireName = _VanReqAcquireName;
        mVanReqTranNumber  = _VanReqTranNumber;
        mVanReqNotice = _VanReqNotice;
        mCashReceiptType = _CashReceiptType;
        mCashReceiptCancelReason   = _CashReceiptCancelReason;
        mClientUserID = _ClientUserID;
        mOrderSupply = _OrderSupply;
        mOrderTax = _OrderTax;
        mVanReqCardNumber = _VanReqCardNumber;
    }
        
    @Element(required=false)
    public String mStoreSeq;
    /**
     * For an int field, required=false only lets the element be missing on read; the field then
     * keeps 0.
     */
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
    /**
     * mOrderSupply and mOrderTax are kept as separate amounts; the class never adds them.
     */
    @Element(required=false)
    public int mOrderSupply;
    @Element(required=false)
    public int mOrderTax;
    @Element(required=false)
    public String mVanReqCardNumber;
}

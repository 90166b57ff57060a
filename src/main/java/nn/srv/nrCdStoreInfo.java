/*
 * Holds store and order details plus authorization results for one order, written and read by
 * Simple XML under the CDSTOREINFO tag; nrCdStoreInfo3.toVer1 builds instances of it from the
 * larger layout. Every field is optional, so XML missing an element still reads, leaving that
 * String null, int zero or boolean false.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCdStoreInfo extends nrData 
{
	@Element(required=false)
	public String mStore;
	@Element(required=false)
	public int mOrdSeq;
	@Element(required=false)
	public String mBizId;
	@Element(required=false)
	public String mName;
	@Element(required=false)
	public String mCeo;
	@Element(required=false)
	public String mTel;
	@Element(required=false)
	public String mHp;
	@Element(required=false)
	public String mAddr;
	@Element(required=false)
	public String mVan;
	@Element(required=false)
	public String mCatId;
	@Element(required=false)
	public String mOrderName;
	@Element(required=false)
	public String mSwipeMember;
	@Element(required=false)
	public int mPrevTry;
	@Element(required=false)
	public String mVan2;
	@Element(required=false)
	public String mCatId2;
	@Element(required=false)
	public String mAuthNo;
	@Element(required=false)
	public String mAuthDate;
	@Element(required=false)
	public boolean mPayed;
	@Element(required=false)
	public String mMsg;
	@Element(required=false)
	public String mRcptNo;
	
	public nrCdStoreInfo()
	{
		dataType = nnType.CDSTOREINFO;
	}
	
	/**
	 * storeSeq goes into mStore and storeName into mName. The parameter order (van2, catId2,
	 * prevTry, swipeMember) differs from the field order, so positional calls such as the one in
	 * toVer1 must follow this list.
	 */
	public nrCdStoreInfo(String storeSeq, int ordSeq, String bizId, String storeName, 
			String ceo, String tel, String hp, String addr, String van, String catId, String orderName, 
			String van2, String catId2, int prevTry, String swipeMember, String authNo, String authDate, 
			boolean payed, String msg, String rcptNo)
	{
		dataType = nnType.CDSTOREINFO;
		mStore = storeSeq;
		mOrdSeq = ordSeq;
		mBizId = bizId;
		mName = storeName;
		mCeo = ceo;
		mTel = tel;
		mHp = hp;
		mAddr = addr;
		mVan = van;
		mCatId = catId;
		mOrderName = orderName;
		mSwipeMember = swipeMember;
		mPrevTry = prevTry;
		mVan2 = van2;
		mCatId2 = catId2;
		mAuthNo = authNo;
		mAuthDate = authDate;
		mPayed = payed;
		mMsg = msg;
		mRcptNo = rcptNo;
	}
}

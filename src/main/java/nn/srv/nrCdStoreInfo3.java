/*
 * Extends the nrCdStoreInfo layout with mPayedVan and mTotal under its own CDSTOREINFO3 tag. Code
 * that only handles the first layout can be given toVer1's result, which keeps every shared field
 * and drops the two extra ones.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCdStoreInfo3 extends nrData 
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
	@Element(required=false)
	public String mPayedVan;
	@Element(required=false)
	public int mTotal;
	
	public nrCdStoreInfo3()
	{
		dataType = nnType.CDSTOREINFO3;
	}
	
	/**
	 * Takes the same leading parameters in the same order as the nrCdStoreInfo constructor, with
	 * payedVan and total added at the end.
	 */
	public nrCdStoreInfo3(String storeSeq, int ordSeq, String bizId, String storeName, 
			String ceo, String tel, String hp, String addr, String van, String catId, String orderName, 
			String van2, String catId2, int prevTry, String swipeMember, String authNo, String authDate, 
			boolean payed, String msg, String rcptNo, String payedVan, int total)
	{
		dataType = nnType.CDSTOREINFO3;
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
		mPayedVan = payedVan;
		mTotal = total;
	}

	/**
	 * Copies fields one by one into a new nrCdStoreInfo, whose constructor sets dataType to
	 * CDSTOREINFO, so the result is written as the first layout and mPayedVan and mTotal are lost.
	 * The String values are passed as references, which is harmless because strings are immutable.
	 */
	public nrCdStoreInfo toVer1()
	{
		nrCdStoreInfo ret = new nrCdStoreInfo(mStore, mOrdSeq, mBizId, mName, mCeo, mTel, mHp,
				mAddr, mVan, mCatId, mOrderName, mVan2, mCatId2, mPrevTry, mSwipeMember, mAuthNo,
				mAuthDate, mPayed, mMsg, mRcptNo);
		return ret;
	}
}

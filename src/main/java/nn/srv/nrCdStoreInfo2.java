/*
 * A smaller store-and-order message under the CDSTOREINFO2 tag. It shares the leading fields of
 * nrCdStoreInfo but has no second van, authorization or payment fields, and adds only mReqType.
 * Every element is optional on read, so missing ones keep their defaults.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCdStoreInfo2 extends nrData 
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
	public String mReqType;
	
	public nrCdStoreInfo2()
	{
		dataType = nnType.CDSTOREINFO2;
	}
	
	/**
	 * prevTry comes before swipeMember here, though the fields are declared the other way round;
	 * storeSeq fills mStore and storeName fills mName.
	 */
	public nrCdStoreInfo2(String storeSeq, int ordSeq, String bizId, String storeName, 
			String ceo, String tel, String hp, String addr, String van, String catId, String orderName, 
			int prevTry, String swipeMember, String reqType)
	{
		dataType = nnType.CDSTOREINFO2;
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
		mReqType = reqType;
	}
}

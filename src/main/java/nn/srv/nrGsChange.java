/*
 * Describes one order with its store, destination, payment and location data under the GSCHANGE
 * tag, plus the result and message of the change it reports. get turns a received message into an
 * Ord, passing most fields through that class's constructor and setting the rest afterwards.
 * mResult, mOrder, mWait and mAddrSeq are required elements, so XML missing any of them does not
 * read; the other elements may be absent.
 */
package nn.srv;

import java.util.List;

import nn.com.crMsg;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class nrGsChange extends nrData 
{
	/**
	 * No constructor parameter fills this field; only reading XML or direct assignment sets it,
	 * and get passes it on to Ord.
	 */
	@Element(required=false)
	public String mStoreSeq;

	@Element
	public boolean mResult;
	
	@Element(required=false)
	public String mMsg;
	
	@Element
	public int mOrder;
	
	@Element(required=false)
	public String mStore;
	
	@Element(required=false)
	public String mTo;
	
	@Element
	public int mWait;

	@Element
	public int mAddrSeq;
	
	@Element(required=false)
	public String mStoreAddr;
	
	@Element(required=false)
	public String mStoreHp;

	@Element(required=false)
	public String mStoreTel;
	
	@Element(required=false)
	public String mToTel;
	
	@Element(required=false)
	public String mCnt;
	
	@Element(required=false)
	public String mReg;
	
	@Element(required=false)
	public boolean mPayOrd;
	
	@Element(required=false)
	public String mBizId;
	
	@Element(required=false)
	public String mGsArrive;
	
	@Element(required=false)
	public long mPay;
	
	@Element(required=false)
	public String mGpsSido;
	
	@Element(required=false)
	public String mGpsGuGun;
	
	@Element(required=false)
	public String mGpsDong;
	
	@Element(required=false)
	public String mGpsBunji;
	
	@Element(required=false)
	public String mGpsDetail;
	
	@Element(required=false)
	public double mDist;

	@Element(required=false)
	public double mGstLon;
	
	@Element(required=false)
	public double mGstLat;
	
	@Element(required=false)
	public double mStoreLon;
	
	@Element(required=false)
	public double mStoreLat;
	
	@Element(required=false)
	public String mNewAddr;
	
	@ElementList(required=false)
	public List<crMsg> mCrMsg;
	
	@Element(required=false)
	public boolean mCard;
	
	@Element(required=false)
	public boolean mPack;
	
	@Element(required=false)
	public boolean mOnPay;
	
	@Element(required=false)
	public String mOfcName;
	
	@Element(required=false)
	public String mOfcSeq;
	
	@Element(required=false)
	public String mVanInfo;
	
	@Element(required=false)
	public boolean mPpay;
	
	@Element(required=false)
	public String mPapId;
	
	@Element(required=false)
	public int mPrice;
	
	@Element(required=false)
	public String mPickupEstm;
	
	@Element(required=false)
	public String mBizpayId;
	
	@Element(required=false)
	public int mGsCash;
	
	@Element(required=false)
	public int mStoreCash;
	
	@Element(required=false)
	public String mB2B;
	
	/**
	 * Argument order differs from field order: addr goes to mAddrSeq, lon and lat go to mGstLon
	 * and mGstLat, and newAddr comes after gpsDetail but before dist. mStoreSeq is left null.
	 */
	public nrGsChange(
			boolean suc,
			int order,
			String store,
			String to, 
			int wait,
			String cnt,
			int addr,
			String storeAddr, 
			String storeHp, 
			String storeTel, 
			String toTel,
			boolean payOrd,
			String reg,
			String msg,
			String bizId,
			String gsArrive,
			long pay,
			String gpsSido,
			String gpsGuGun,
			String gpsDong,
			String gpsBunji,
			String gpsDetail,
			String newAddr,
			double dist,
			double lon,
			double lat,
			double storeLon,
			double storeLat,
			List<crMsg> crMsg,
			boolean card, 
			boolean pack,
			boolean onPay,
			String ofcName,
			String ofcSeq,
			String vanInfo,
			boolean ppay,
			String papId,
			int price,
			String pickupEstm, 
			String bizpayId,
			int gsCash,
			int storeCash,
			String b2b)
	{
		dataType = nnType.GSCHANGE;
		mResult = suc;
		mMsg = msg;
		mOrder = order;
		mStore = store;
		mTo = to;
		mWait = wait;
		mAddrSeq = addr;
		mStoreAddr = storeAddr;
		mStoreHp = storeHp;
		mStoreTel = storeTel;
		mToTel = toTel;
		mCnt = cnt;
		mReg = reg;
		mPayOrd = payOrd;
		mBizId = bizId;
		mGsArrive = gsArrive;
		mPay =pay;
		mGpsSido = gpsSido;
		mGpsGuGun = gpsGuGun;
		mGpsDong = gpsDong;
		mGpsBunji = gpsBunji;
		mGpsDetail = gpsDetail;
		mDist = dist;
		mGstLon = lon;
		mGstLat = lat;
		mStoreLon = storeLon;
		mStoreLat = storeLat;
		mNewAddr = newAddr;
		mCrMsg = crMsg;
		mCard = card;
		mPack = pack;
		mOnPay = onPay;
		mOfcName = ofcName;
		mOfcSeq = ofcSeq;
		mVanInfo = vanInfo;
		mPpay = ppay;
		mPapId = papId;
		mPrice = price;
		mPickupEstm = pickupEstm;
		mBizpayId = bizpayId;
		mGsCash = gsCash;
		mStoreCash = storeCash;
		mB2B = b2b;
	}
	
	public nrGsChange()
	{
		dataType = nnType.GSCHANGE;
	}
	
	/**
	 * Builds a new Ord on each call. mOrder becomes a decimal string (1234 gives "1234"), and two
	 * constructor positions are passed null.
	 */
	public Ord get()
	{
		Ord o = new Ord(mOrder + "", mStore, mTo, mWait, mAddrSeq, 
				mStoreAddr, mStoreHp, mStoreTel, mToTel, mPayOrd, mBizId, null, null, 
				mGsArrive, mPay, mGpsSido, mGpsGuGun, mGpsDong, mGpsBunji, mGpsDetail,
				mNewAddr, mDist, mGstLon, mGstLat, mStoreLon, mStoreLat, mCrMsg, mOnPay,
				mOfcName, mOfcSeq, mVanInfo, mPpay, mPapId, mPickupEstm, mBizpayId, mGsCash, mStoreCash, mStoreSeq, mB2B);
				
		// These six values have no slot in the Ord constructor used above, so they are copied into
		// its public fields after it is built.
		o.CNT = mCnt;
		o.REG = mReg;
		o.CARD = mCard;
		o.PACK = mPack;
		o.PRICE = mPrice;
		o.MSG = mMsg;
		return o;
	}
}

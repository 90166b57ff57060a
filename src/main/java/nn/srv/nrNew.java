/*
 * XML body for a new order: a flat set of store, destination, GPS address, coordinate, payment and
 * office fields, tagged NEW. The long constructor copies each argument into its field, and get()
 * rebuilds an Ord from those fields. It passes most of them through the Ord constructor and sets
 * CNT, CARD, MSG, PACK, REG and PRICE on the result afterwards. mMsg has no constructor parameter,
 * so it reaches the Ord only when set directly or read from XML.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrNew extends nrData {

    @Element(required = false)
    public String mMsg;

    @Element(required = false)
    public boolean mPack = false;

    @Element(required = false)
    public String mReg = null;

    @Element(required = false)
    public boolean mPayOrd = false;

    @Element(required = false)
    public String mBizId = null;

    @Element(required = false)
    public int mOrder;

    @Element(required = false)
    public String mStore;

    @Element(required = false)
    public String mTo;

    @Element(required = false)
    public int mWait;

    @Element(required = false)
    public int mAddrSeq;

    @Element(required = false)
    public String mStoreAddr;

    @Element(required = false)
    public String mStoreHp;

    @Element(required = false)
    public String mStoreTel;

    @Element(required = false)
    public String mToTel;

    @Element(required = false)
    public String mCnt;

    @Element(required = false)
    public boolean mCard;

    @Element(required = false)
    public String mGsArrive;

    @Element(required = false)
    public int mPrice;

    /**
     * mPay is a long while mPrice is an int; get() passes mPay into the Ord constructor but
     * assigns mPrice to o.PRICE afterwards.
     */
    @Element(required = false)
    public long mPay;

    @Element(required = false)
    public String mGpsSido;

    @Element(required = false)
    public String mGpsGuGun;

    @Element(required = false)
    public String mGpsDong;

    @Element(required = false)
    public String mGpsBunji;

    @Element(required = false)
    public String mGpsDetail;

    @Element(required = false)
    public double mDist;

    /**
     * mGstLon/mGstLat and mStoreLon/mStoreLat are passed to Ord in longitude-then-latitude order,
     * matching the lon, lat, storeLon, storeLat parameter order of this class's constructor;
     * swapping them would silently misplace a point.
     */
    @Element(required = false)
    public double mGstLon;

    @Element(required = false)
    public double mGstLat;

    @Element(required = false)
    public double mStoreLon;

    @Element(required = false)
    public double mStoreLat;

    @Element(required = false)
    public String mNewAddr;

    @Element(required = false)
    public boolean mOnPay;

    @Element(required = false)
    public String mOfcName;

    @Element(required = false)
    public String mOfcSeq;

    @Element(required = false)
    public String mVanInfo;

    @Element(required = false)
    public boolean mPpay;

    @Element(required = false)
    public String mPapId;

    @Element(required = false)
    public String mBizpayId;

    @Element(required = false)
    public String mStoreSeq;

    @Element(required = false)
    public String mB2B;


    public nrNew() {
        dataType = nnType.NEW;
    }

    /**
     * Parameter order differs from field declaration order (newAddr comes before dist, payOrd
     * before reg, and the int addr goes into mAddrSeq), so arguments must follow this signature,
     * not the field list. Every field except mMsg is assigned here.
     */
    public nrNew(int order, String store, String to, int wait, int addr, String storeAddr,
                 String storeHp, String storeTel, String toTel, String cnt, boolean card, boolean pack, boolean payOrd,
                 String reg, String bizId, String gsArrive, int price, long pay,
                 String gpsSido, String gpsGuGun, String gpsDong, String gpsBunji, String gpsDetail,
                 String newAddr, double dist,
                 double lon, double lat, double storeLon, double storeLat,
                 boolean onPay,
                 String ofcName, String ofcSeq, String vanInfo, boolean ppay, String papId, String bizpayId,
                 String storeSeq, String b2b) {
        dataType = nnType.NEW;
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
        mCard = card;
        mPack = pack;
        mReg = reg;
        mPayOrd = payOrd;
        mBizId = bizId;
        mGsArrive = gsArrive;
        mPrice = price;
        mPay = pay;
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
        mOnPay = onPay;
        mOfcName = ofcName;
        mOfcSeq = ofcSeq;
        mVanInfo = vanInfo;
        mPpay = ppay;
        mPapId = papId;
        mBizpayId = bizpayId;
        mStoreSeq = storeSeq;
        this.mB2B = b2b;
    }

    /**
     * Builds a new Ord on every call, so changes to the returned object do not write back here.
     * The order number is turned into a String with String.valueOf, so 1234 becomes "1234".
     * Several Ord constructor slots receive null or 0 literals because this class has no fields to
     * supply them.
     */
    public Ord get () {
        Ord o = new Ord(String.valueOf(this.mOrder), this.mStore, this.mTo, this.mWait, this.mAddrSeq,
                this.mStoreAddr, this.mStoreHp, this.mStoreTel, this.mToTel, this.mPayOrd, this.mBizId, null, null,
                this.mGsArrive, this.mPay,
                this.mGpsSido, this.mGpsGuGun, this.mGpsDong, this.mGpsBunji, this.mGpsDetail, this.mNewAddr,
                this.mDist, this.mGstLon, this.mGstLat, this.mStoreLon, this.mStoreLat,
                null, this.mOnPay, this.mOfcName, this.mOfcSeq, this.mVanInfo, this.mPpay, this.mPapId, null, this.mBizpayId, 0, 0,
                mStoreSeq, mB2B);
        // Assigned after construction rather than passed to the constructor; o.PRICE takes mPrice,
        // while mPay went in through the constructor above.
        o.CNT = this.mCnt;
        o.CARD = this.mCard;
        o.MSG = this.mMsg;
        o.PACK = this.mPack;
        o.REG = this.mReg;
        o.PRICE = this.mPrice;
        return o;
    }
}

/*
 * Holds one order as a flat set of public fields that Simple XML reads and writes as elements,
 * along with a list of crMsg entries attached to the order. The long constructor fills the fields
 * for the order's parties, addresses, coordinates, timing and payment. The status fields (PICKUP,
 * READY, DELIVERY, CHARGE and similar) keep their declared defaults until they are assigned or
 * read from XML. addCrMsg grows the message list without repeating a sequence number, lastStMsg
 * reads back the newest st2cr entry, and fullDestAddr joins the mGps address parts.
 */
package nn.srv;

import java.util.ArrayList;
import java.util.List;

import nn.com.changeState;
import nn.com.crMsg;
import nn.com.crMsgType;
import nn.com.payState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Every field is optional in XML, so a missing element leaves the Java default: null, 0, false, or
 * the none value given below.
 */
@Root
public class Ord {
	@Element(required=false)
	public String CNT;

	@Element(required=false)
	public String CRHP;
	
	@Element(required=false)
	public String CRNAME;
	
	@Element(required=false)
	public String DONETIME;
	
	@Element(required=false)
	public int PRICE;
	
	@Element(required=false)
	public String REG;
	
	@Element(required=false)
	public int WAIT=0;
	
	@Element(required=false)
	public boolean CARD=false;
	
	/**
	 * The three changeState fields start at none rather than null, so an order whose XML omits
	 * them still holds an enum constant.
	 */
	@Element(required=false)
	public changeState PICKUP=changeState.none;
	
	@Element(required=false)
	public changeState READY=changeState.none;

	@Element(required=false)
	public changeState DELIVERY=changeState.none;
	
	@Element(required=false)
	public String MSG=null;
	
	@Element(required=false)
	public boolean PACK=false;
	
	/**
	 * CHARGE likewise starts at payState.none instead of null.
	 */
	@Element(required=false)
	public payState CHARGE=payState.none;
	
	@Element(required=false)
	public boolean PPAY=false;
	
	@Element(required=false)
	public boolean PAYORD=false;
	
	@Element(required=false)
	public int nSEQ;
	
	@Element(required=false)
	public String SEQ;
	
	@Element(required=false)
	public String FROM;
	
	@Element(required=false)
	public String TO;
	
	@Element(required=false)
	public int ADDRSEQ;
	
	@Element(required=false)
	public String FROMADDR;
	
	@Element(required=false)
	public String FROMHP;
	
	@Element(required=false)
	public String FROMTEL;
	
	@Element(required=false)
	public String TOTEL;
	
	@Element(required=false)
	public String BIZID;
	
	@Element(required=false)
	public String ASTIME;
	
	@Element(required=false)
	public String PICKUPTIME;
	
	@Element(required=false)
	public String GSARRIVE;
	
	@Element(required=false)
	public long PAY;
	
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
	
	/**
	 * Stays null until addCrMsg runs or the constructor or XML supplies a list, which is why both
	 * methods below check for null first.
	 */
	@ElementList(required=false)
	public List<crMsg> mCrMsg;
	
	@Element(required=false)
	public boolean mOnPay;
	
	@Element(required=false)
	public String mOfcName;
	
	@Element(required=false)
	public String mOfcSeq;
	
	@Element(required=false)
	public String mVanInfo;
	
	@Element(required=false)
	public String mPapId;
	
	@Element(required=false)
	public String mPikupEstm;
	
	@Element(required=false)
	public String mBizpayId;
	
	@Element(required=false)
	public int mGsCash;
	
	@Element(required=false)
	public int mStoreCash;
	
	@Element(required=false)
	public String FROMSEQ;
	
	@Element(required=false)
	public String mB2B;
	
	/**
	 * No-argument constructor used when Simple XML builds an Ord from a document; the fields are
	 * then filled from whichever elements are present.
	 */
	public Ord()
	{
	}
	
	/**
	 * Copies each argument into its field; PRICE, CNT and the status fields are not touched. The
	 * crMsg list is stored by reference, so later addCrMsg calls also add to the caller's list.
	 */
	public Ord(String seq, String from, String to, int Wait, 
				int AddrSeq, String fromAddr, String fromHp, String fromTel, String toTel,
				boolean payOrd, String bizId, String asTime, String pickupTime, String gsArrive, long pay,
				String gpsSido, String gpsGuGun, String gpsDong, String gpsBunji, String gpsDetail, String newAddr, double dist, double lon, double lat, double storeLon, double storeLat,
				List<crMsg> crMsg, boolean onPay, String ofcName, String ofcSeq, String vanInfo, boolean ppay, String papId, String pickupEstm, String bizpayId, int gsCash, int storeCash, String fromSeq, String b2b)
	{
		// Integer.parseInt throws NumberFormatException when seq is null or not a decimal int,
		// which aborts construction; "0042" gives nSEQ 42 while SEQ keeps "0042".
		nSEQ = Integer.parseInt(seq);
		SEQ = seq;
		FROM = from;
		TO = to;
		WAIT = Wait;
		ADDRSEQ = AddrSeq;
		FROMADDR = fromAddr;
		FROMHP = fromHp;
		FROMTEL = fromTel;
		TOTEL = toTel;
		PAYORD = payOrd;
		BIZID = bizId;
		ASTIME = asTime;
		PICKUPTIME = pickupTime;
		GSARRIVE = gsArrive;
		PAY = pay;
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
		mOnPay = onPay;
		mOfcName = ofcName;
		mOfcSeq = ofcSeq;
		mVanInfo = vanInfo;
		PPAY = ppay; 
		mPapId = papId;
		mPikupEstm = pickupEstm;
		mBizpayId = bizpayId;
		mGsCash = gsCash;
		mStoreCash = storeCash;
		FROMSEQ = fromSeq;
		mB2B = b2b;
	}
	
	@Override
	public String toString()
	{
		// Neither constructor sets CNT, so an order built in code prints as "from - to - null"
		// until CNT is assigned.
		return FROM + " - " + TO + " - " + CNT;
	}
	
	/**
	 * Ignores null and creates the list on first use. It appends only when no stored message has
	 * the same mSeq, so resending a message leaves one copy; that check scans the whole list on
	 * each call.
	 */
	public void addCrMsg(crMsg m)
	{
		if(m != null)
		{
			if(mCrMsg == null)
			{
				mCrMsg = new ArrayList<crMsg>();
			}
			
			// skip messages whose sequence is already stored
			for(crMsg c : mCrMsg)
			{
				if(c.mSeq == m.mSeq)
					return;
			}
			mCrMsg.add(m);
		}
	}
	
	/**
	 * Walks the list from the end, so it returns the text of the most recently added st2cr
	 * message; returns null when the list is absent or empty or holds no such entry.
	 */
	public String lastStMsg()
	{
		if(mCrMsg != null)
		{
			for(int i=mCrMsg.size()-1;i>=0;--i)
			{
				crMsg c = mCrMsg.get(i);
				if(c.mType == crMsgType.st2cr)
					return c.mMsg;
			}
		}
		return null;
	}
	
	public String fullDestAddr()
	{
		// Needs a non-empty mGpsBunji and otherwise returns null, even if the other parts are set.
		// Parts are joined with single spaces as they are: sido "A", gugun "B", dong "C" and bunji
		// "12" give "A B C 12". A null part prints as "null", and mGpsDetail and mNewAddr are left
		// out.
		if(mGpsBunji != null && mGpsBunji.length() > 0)
			return mGpsSido + " " + mGpsGuGun + " " + mGpsDong + " " + mGpsBunji;
		else
			return null;
	}
}

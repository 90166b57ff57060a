/*
 * Simple XML record of a sequence number, an address text and a few optional fields. Each
 * constructor sets the fields it is not given to null, false or 0.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class addrInf {
	public addrInf() {
		mSeq=0;
		mAddr = null;
		mWriter = null;
		mReg = null;
		mApart = false;
		mPay = 0;
	}
	public addrInf(int _seq, String _addr) {
		mSeq = _seq;
		mAddr = _addr;
		mWriter = null;
		mReg = null;
		mApart = false;
		mPay = 0;
	}
	public addrInf(int _seq, String _addr, boolean _apart) {
		mSeq = _seq;
		mAddr = _addr;
		mWriter = null;
		mReg = null;
		mApart = _apart;
		mPay = 0;
	}
	public addrInf(int _seq, String _addr, String _writer, String _reg) {
		mSeq = _seq;
		mAddr = _addr;
		mWriter = _writer;
		mReg = _reg;
		mApart = false;
		mPay = 0;
	}
	public addrInf(int _seq, String _addr, int _pay) {
		mSeq = _seq;
		mAddr = _addr;
		mWriter = null;
		mReg = null;
		mApart = false;
		mPay = _pay;
	}
	/**
	 * On reading, mSeq, mAddr, mApart and mPay are required elements, while mWriter and mReg may
	 * be absent.
	 */
	@Element
	public int mSeq;
	@Element
	public String mAddr;
	@Element(required=false)
	public String mWriter;
	@Element(required=false)
	public String mReg;	
	@Element
	public boolean mApart;	
	@Element
	public int mPay;
	
}

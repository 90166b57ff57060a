/*
 * Simple XML record of agent details whose element names are the field names.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class agentInf {
	public agentInf() {}
	/**
	 * Sets every field except mPw, which stays null.
	 */
	public agentInf(String seq, String id, String name, String addr, String tel, String hp, String manager,
			int remain, int callexp, String reg, boolean enable) {
		mSeq     = seq;
		mId      = id;
		mName    = name;
		mAddr    = addr;
		mTel     = tel;
		mHp      = hp;
		mManager = manager;
		mRemain  = remain;		
		mReg     = reg;
		mCallExp = callexp;
		mEnable  = enable;
	}
	@Element(required=false)
	public String mSeq;
	@Element(required=false)
	public String mId;
	@Element(required=false)
	public String mName;
	@Element(required=false)
	public String mAddr;
	@Element(required=false)
	public String mTel;
	@Element(required=false)
	public String mHp;
	@Element(required=false)
	public String mManager;
	/**
	 * mRemain, mCallExp and mEnable are required when reading; every String field is optional.
	 */
	@Element
	public int mRemain;
	@Element(required=false)
	public String mReg;
	@Element
	public int mCallExp;
	@Element
	public boolean mEnable;
	@Element(required=false)
	public String mPw;
}

/*
 * CASHPROC message carrying an order sequence, a type string, an int amount, a store sequence, a
 * target string and a comment, all optional.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCashProc extends nnData {
	
	@Element(required=false)
	public int mOrd;
	
	@Element(required=false)
	public String mType;
	
	@Element(required=false)
	public int mMuch;
	
	@Element(required=false)
	public String mCmt;
	
	/**
	 * data=true makes Simple XML write mTo inside a CDATA section, so markup characters in it are
	 * not escaped.
	 */
	@Element(required=false, data=true)
	public String mTo;
	
	@Element(required=false)
	public String mStoreSeq;
	
	public nnCashProc()
	{
		super();
		dataType = nnType.CASHPROC;
	}
	
	/**
	 * The parameter order differs from the field order: the store sequence comes before the
	 * target, and the comment comes last.
	 */
	public nnCashProc(int ordSeq, String type, int much, String storeSeq, String to, String cmt)
	{
		super();
		dataType = nnType.CASHPROC;
		mOrd = ordSeq;
		mType = type;
		mMuch = much;
		mCmt = cmt;
		mTo = to;
		mStoreSeq = storeSeq;
	}
}

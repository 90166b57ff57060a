/*
 * Holds a store's business details and converts them to and from XML with the Simple framework.
 * Every element is optional, so a missing XML element leaves that field null. udDbHelper fills one
 * of these to seed its default STORE row. The XML methods return null on any failure instead of
 * throwing.
 */
package ttt.pay.van;

import android.content.Context;

import java.io.StringReader;
import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ttt.pay.util.ioUtil;

@Root 
public class vanFrInfo  
{
	/**
	 * Fields are public and set directly by callers, for example udDbHelper.onCreate.
	 */
	@Element(required=false) public String mName; 
	@Element(required=false) public String mBizId;
	@Element(required=false) public String mCatId;
	@Element(required=false) public String mCeo; 
	@Element(required=false) public String mFrNo; 
	@Element(required=false) public String mTel; 
	@Element(required=false) public String mAddr;
	@Element(required=false) public String mPw; 
	
	@Element(required=false) public String mMsg;
	@Element(required=false) public String mUdId;
	
	public vanFrInfo(){}
	public vanFrInfo( String storeName, String bizId, String catId, String ceo, String frNo, String tel, String addr, String pw )
	{
		mName = storeName; 
		mBizId = bizId;
		mCatId = catId;
		mCeo = ceo; 
		mFrNo = frNo;
		mTel = tel;
		mAddr = addr;
		mPw =  pw;
	}
	
	/**
	 * True only when both mCeo and mName are non-empty. The default store built in udDbHelper sets
	 * mCeo but not mName, so it gives false.
	 */
	public boolean isDownloaded( )
	{
		return ( ( mCeo != null && mCeo.length() > 0 ) &&
				 ( mName != null && mName.length() > 0 ) ); 
	}
	
	/**
	 * Null fields print as empty text. mMsg and mUdId are left out.
	 */
	public String toString()
	{
		return String.format( "store-name:%1$s, ceo:%2$s, biz-id:%3$s, cat-id:%4$s, tel:%5$s, fr-no:%6$s, addr:%7$s, pw:%8$s", 
				( mName != null )? mName : "",
				( mCeo != null )? mCeo : "",
				( mBizId != null )? mBizId : "", 
				( mCatId != null )? mCatId : "", 
				( mTel != null )? mTel : "", 
				( mFrNo != null )? mFrNo : "", 
				( mAddr != null )? mAddr : "",
				( mPw != null )? mPw : "" );
	}
	
	/**
	 * Returns null when the XML cannot be read. A null argument also gives null, because
	 * StringReader throws on null and the catch absorbs it.
	 */
	public static vanFrInfo fromXml( String v )
	{
		vanFrInfo ri = null;
		try {
			StringReader sr = new StringReader( v );
			Serializer dsr = new Persister();
			ri = dsr.read( vanFrInfo.class, sr );
		} catch (Exception ex) {
		}
		
		return ri;
	}
	
	/**
	 * Returns null if serialization fails.
	 */
	public String toXmlString()
	{
		StringWriter sw = new StringWriter();
		String result = null;
		try {
			Serializer serializer = new Persister();
			serializer.write( this, sw );
			result = sw.toString();
		} catch (Exception e) {
		}
		
		return result;
	}	
	
	/**
	 * Delegates loading to ioUtil.fromAsset with this class as the target type and casts the
	 * result.
	 */
	public static vanFrInfo fromAsset( Context ctx, String assetName )
	{
		return (vanFrInfo)ioUtil.fromAsset( ctx, assetName, vanFrInfo.class );
	}
}

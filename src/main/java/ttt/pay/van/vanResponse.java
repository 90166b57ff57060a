/*
 * Carries the outcome of one VAN payment request. It holds a success flag, printable messages, the
 * authorization number and date, card codes and request metadata such as type, input and VAN. The
 * Simple framework reads and writes it as XML with every element optional. getVanAuthDate and
 * getMsg derive a short date and one display message from the stored fields.
 */
package ttt.pay.van;

import android.util.Log;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ttt.pay.util.cmUtil;

@Root
public class vanResponse 
{	
	public vanResponse(){}
	
	/**
	 * Builds a failed response: mSuc is false, the text goes in mMsg1, and every other field keeps
	 * its default.
	 */
	public vanResponse( String errMsg )
	{
		mSuc = false;
		mMsg1 = errMsg;
	}
 
	/**
	 * authDate is stored as whatever cmUtil.v2lDate returns. getVanAuthDate later expects
	 * mAuthDate in yyyy-MM-dd form.
	 */
	public vanResponse( 
		boolean suc, 
		String msg1, 
		String msg2,
		String authNo,
		String authDate,
		String isCode,
		String isName,
		String acCode,
		String acName,
		String cardType )
	{ 
		mSuc = suc; 
		mMsg1 = msg1;
		mMsg2 = msg2;
		mAuthNo = authNo;
		mIsCode = isCode; 
		mIsName = isName;
		mAcCode = acCode;
		mAcName = acName;
		mCardType = cardType;
		mAuthDate = cmUtil.v2lDate( authDate );
	}

	/**
	 * Eleven slots. The last one, labelled "to", prints mCmt1, and null strings print as empty.
	 */
	public String toString()
	{	
		return String.format( 
		"Status:%1$s , Auth No:%2$s, Msg1:%3$s , Msg2:%4$s , is-code:%5$s, is-name:%6$s, ac-code:%7$s, ac-name:%8$s, authdate:%9$s, err-code:%10$s, to:%11$s", 
		( mSuc )? "OK" : "Fail",
		( mAuthNo != null )? mAuthNo : "", 
		( mMsg1 != null )? mMsg1 : "",
		( mMsg2 != null )? mMsg2 : "",
		( mIsCode != null )? mIsCode : "", 
		( mIsName != null )? mIsName : "",
		( mAcCode != null )? mAcCode : "", 
		( mAcName != null )? mAcName : "",  
		( mAuthDate != null )? mAuthDate : "",
		( mErrCode != null )? mErrCode : "", 
		( mCmt1 != null )? mCmt1 : "" );
		
	}

    @Element(required=false) public boolean mSuc; //success, true or false 

    @Element(required=false) public String  mMsg1; //message line 1
    @Element(required=false) public String  mMsg2; //message line 2
    @Element(required=false) public String  mAuthNo; //auth-no
    @Element(required=false) public String  mIsCode; //accquisition-card-code
    @Element(required=false) public String  mIsName; //accquisition-card-name
	@Element(required=false) public String  mAcCode; //sending-card-code
	@Element(required=false) public String  mAcName; //sending-card-name
	@Element(required=false) public String  mHal; //할부개월
    @Element(required=false) public String  mCardType; //card-kind
    @Element(required=false) public int     mTotal; //pay-amount
    @Element(required=false) public String  mAuthDate;//auth-date yyyy-MM-dd
    
    @Element(required=false) public String  mClerk;
    @Element(required=false) public String  mHpInfo;
	@Element(required=false) public String  mCmt1; //콤트 1라인
	@Element(required=false) public String  mCmt2; //콤트 2라인 
    @Element(required=false) public String  mCardNo;     //card-no
    /**
     * Enum fields start at none instead of null, so a response from any constructor, or XML
     * without these elements, still reads as none.
     */
    @Element(required=false) public requestType mReqType = requestType.none;    //request-type
    @Element(required=false) public cashType mCashType = cashType.none;           //cash-type
	@Element(required=false) public cashCancelReason  mCashCancel = cashCancelReason.none;
    @Element(required=false) public inputType mInput = inputType.none;             //input-type
    @Element(required=false) public vanType   mVan = vanType.none;               //현재 사용된 VAN
    @Element(required=false) public String    mTrKey = null;             //trKey
    @Element(required=false) public String    mErrCode = null;           // error code
	@Element(required=false) public String  mBizId = null;             // biz-id
	@Element(required=false) public String  mCatId = null;             // cat-id 
	/**
	 * 0 means no AUTH row sequence has been assigned.
	 */
	@Element(required=false) public int     mSeq = 0;
	@Element(required=false) public boolean mRegPts;
	@Element(required=false) public boolean mRegSrv;
	@Element(required=false) public String  mStName;
	
	/**
	 * Parses mAuthDate as yyyy-MM-dd and reformats it as six digits, yyMMdd. Returns null when the
	 * date is null, empty or fails to parse.
	 */
	public String getVanAuthDate()
	{
		try
		{
			if ( mAuthDate != null && mAuthDate.length() > 0 )
			{
				SimpleDateFormat ifmt = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA );
				Date dt = ifmt.parse( mAuthDate );
				SimpleDateFormat ofmt = new SimpleDateFormat("yyMMdd", Locale.KOREA );
				return ofmt.format( dt );
			}
			else
				return null;
		}
		catch( Exception ex ) 
		{  }
		return null;
	}
	
	/**
	 * Joins trimmed mMsg1 and mMsg2 with one space. " [code]" is added only when mMsg2 is
	 * non-empty and mErrCode is non-null. For example, " A ", "B" and "E1" give "A B [E1]".
	 * Returns null when both messages are blank.
	 */
	public String getMsg()
	{
		String msg = null;
		if ( this.mMsg1 != null && this.mMsg1.trim().length() > 0 ) 
			msg = this.mMsg1.trim(); 
			
		if ( this.mMsg2 != null && this.mMsg2.trim().length() > 0 )
			msg = ( ( msg != null )? msg + " " : "" ) + this.mMsg2.trim() +
			( (this.mErrCode != null )? " ["+ this.mErrCode +"]" : "" );
			
		return msg; 
	}
	
	/**
	 * Returns null if serialization fails; the error is only logged.
	 */
	public String toXml()
	{
		String res = null;
		StringWriter sw = new StringWriter();
		try
		{
			Serializer ser = new Persister();
			ser.write( this, sw );
			res = sw.toString(); 
		}
		catch( Exception ex )
		{
			Log.e("", "", ex );
		}
		return res;
	}
	
	/**
	 * Returns null if the XML cannot be parsed; the error is logged.
	 */
	public static vanResponse fromXml( String data )
	{
		vanResponse res = null;
		try
		{
			Serializer dserial = new Persister();
			res = dserial.read( vanResponse.class, data );
		}
		catch( Exception ex )
		{
			Log.e("", "", ex );
		}
		
		return res; 
	}
}

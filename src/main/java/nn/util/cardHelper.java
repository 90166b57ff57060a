/*
 * Validates authorization numbers and stores card authorization records in the local CDAUTHINFO
 * table. save2LocDb turns the fields of an nnCdAuthInfo3 into one insert statement, quoting text
 * fields through quoteValue. It runs the statement on the database from GlobalPay.Db and returns
 * the new row id.
 */
package nn.util;

import android.content.Context;

import nn.srv.nnCdAuthInfo3;

import ttt.pay.isp2.GlobalPay;
import ttt.pay.van.udDbAuth;

public class cardHelper
{
	public static boolean isValidAuthNo(String aNo)
	{
		boolean result = false;
		// Null or empty input is rejected; otherwise every character must be a letter or digit, so
		// "A1b2" passes and "12-34" fails.
		if(aNo != null && aNo.length() > 0)
		{
			for(int i = 0; i < aNo.length(); i++)
			{
				if(!Character.isDigit(aNo.charAt(i)) && !Character.isAlphabetic(aNo.charAt(i)))
				{
					return result;
				}
			}
			result = true;
		}
		return result;
	}	
	
	public static int save2LocDb(nnCdAuthInfo3 ci, Context ctx)
	{
		int lastId = 0;
		udDbAuth db = GlobalPay.Db.getDb(ctx);
		if(db != null)
		{			
			// mOrdSeq and mTotal go in unquoted, and SENDED always starts as 'N'. The row id is
			// read with last_insert_rowid() on the same connection before it is closed; 0 is
			// returned when no database is available.
			String q = String.format("insert into CDAUTHINFO"
			    +"(STORESEQ, ORDSEQ, REQTYPE, AUTHDATE, AUTHNO, ISNAME, CARDNO, ACNAME, TRKEY, VANMSG1, VANMSG2, CASHTYPE, TOTAL, RCPTNO, PAYEDVAN, SENDED)"
			    +" values( %1$s, %2$d, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s, %11$s, %12$s, %13$s, %14$s, %15$s, 'N' )"
				, quoteValue(ci.mStoreSeq), ci.mOrdSeq, quoteValue(ci.mReqType), quoteValue(ci.mAuthDate), quoteValue(ci.mAuthNo), quoteValue(ci.mIsName)
			    , quoteValue(ci.mCardNo), quoteValue(ci.mAcName), quoteValue(ci.mTrKey), quoteValue(ci.mVanMsg1), quoteValue(ci.mVanMsg2)
			    , quoteValue(ci.mCashType), ci.mTotal, quoteValue(ci.mRcptNo), quoteValue(ci.mPayedVan));
			db.execute(q);
			lastId = db.qryInt("select last_insert_rowid()");
			db.close();
			logUtil.w("auth save locally. ord:"+ci.mOrdSeq+", authno:"+ci.mAuthNo+", localid:"+lastId);
		}
		return lastId;
	}
	
	// SQL 문자열 리터럴로 감싸고 작은따옴표를 이스케이프한다
	private static String quoteValue(String value)
	{
		// null becomes the bare NULL keyword; for example, it's becomes 'it''s'.
		return value != null ? "'"+value.replace("'", "''")+"'" : "NULL";
	}

}

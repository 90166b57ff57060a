/*
 * Maps the current row of an AuthCursor into a vanResponse or a vanFrInfo, reading AUTH and STORE
 * columns by name. Each method returns null for a null cursor and otherwise a filled object.
 * Exceptions thrown by the cursor pass straight to the caller.
 */
package ttt.pay.van;

import android.util.Log;

public class dbAuthHelper {
   /**
    * Text columns are copied as they are, and coded columns become enum values through their
    * helper classes. The flag columns become true only for the exact value "Y", so null and "N"
    * both give false. ST_NAME belongs to STORE, so the cursor is expected to expose it alongside
    * the AUTH columns.
    */
   public static vanResponse c2Response(AuthCursor p_c) throws Exception{
      vanResponse w_r = null;
      if( p_c != null ) {
         w_r = new vanResponse();
         w_r.mAuthDate = p_c.getString("AT_AUTHDATE");
         w_r.mAuthNo = p_c.getString("AT_AUTHNO");
         w_r.mIsCode = p_c.getString("AT_ISCODE");
         w_r.mIsName = p_c.getString("AT_ISNAME");
         w_r.mAcCode = p_c.getString("AT_ACCODE");
         w_r.mAcName = p_c.getString("AT_ACNAME");
         w_r.mTotal = p_c.getInt("AT_TOTAL");
         w_r.mCardNo = p_c.getString("AT_CARDNO");
         w_r.mMsg1 = p_c.getString("AT_MSG1");
         w_r.mMsg2 = p_c.getString("AT_MSG2");
         w_r.mCmt1 = p_c.getString("AT_CMT1");
         w_r.mCmt2 = p_c.getString("AT_CMT2");
         w_r.mReqType = requestTypeHelper.fromDb(p_c.getString("AT_TYPE"));
         w_r.mInput = inputTypeHelper.fromDb(p_c.getString("AT_INPUT"));
         w_r.mCashType = cashTypeHelper.fromDb(p_c.getString("AT_CASHTYPE"));
         w_r.mVan = vanTypeHelper.fromDb(p_c.getString("AT_VAN"));
         w_r.mTrKey = p_c.getString("AT_TRKEY");
         w_r.mSuc = "Y".equals(p_c.getString("AT_SUC"));
         w_r.mHal = p_c.getString("AT_HAL");
         w_r.mBizId = p_c.getString("AT_BIZID");
         w_r.mCatId = p_c.getString("AT_CATID");
         w_r.mSeq = p_c.getInt("AT_SEQ");
         w_r.mErrCode = p_c.getString("AT_ERRCODE");
         w_r.mStName = p_c.getString("ST_NAME");
         w_r.mCashCancel = cashCancelReasonHelper.fromStr(p_c.getString("AT_CASHCANCEL"));
         w_r.mRegSrv = "Y".equals(p_c.getString("AT_REGSRV"));
         w_r.mRegPts = "Y".equals(p_c.getString("AT_REGPTS"));
         w_r.mHpInfo = p_c.getString("AT_HPINFO");
         w_r.mClerk = p_c.getString("AT_CLERK");
         // AT_REG is read only so it can be logged; it is not stored on the response.
         String w_regDate = p_c.getString("AT_REG");
         Log.d("dbAuth", "Auth reg:" + w_regDate);
      }
      
      
      return w_r;
   }
   /**
    * Builds store details from the ST_ columns. mMsg is set to null because the row carries no
    * message.
    */
   public static vanFrInfo c2FrInfo(AuthCursor p_c) throws Exception{
      vanFrInfo w_r = null;
      if( p_c != null ) {
         w_r = new vanFrInfo();
         String w_name = p_c.getString("ST_NAME");
         String w_bizId = p_c.getString("ST_BIZID");
         String w_ceo = p_c.getString("ST_CEO");
         String w_addr = p_c.getString("ST_ADDR");
         String w_frno = p_c.getString("ST_FRNO");
         String w_tel = p_c.getString("ST_TEL");
         String w_pw = p_c.getString("ST_PW");
         String w_catId = p_c.getString("ST_CATID");
         
         w_r.mAddr = w_addr;
         w_r.mBizId = w_bizId;
         w_r.mCeo = w_ceo;
         w_r.mFrNo = w_frno;
         w_r.mMsg = null;
         w_r.mPw = w_pw;
         w_r.mName = w_name;
         w_r.mTel = w_tel;
         w_r.mCatId = w_catId;
         w_r.mUdId= p_c.getString("ST_UDID");
      }
      
      
      return w_r;
   }

}

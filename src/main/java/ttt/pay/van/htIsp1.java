/*
 * Passes payment requests and results between apps through Intent extras, aimed at the activity
 * named by IspPackage and IspClass. A caller fills a Param and calls ispCall, which checks it and
 * starts that activity for a result. The receiving side rebuilds the Param with getCallParam and,
 * after processing, hands a vanResponse back with setReturn. The caller then decodes that response
 * with getReturn. Each pair of methods shares its extra keys and enum string helpers, so a key or
 * encoding changed on one side must change on the other.
 */
package ttt.pay.van;

import android.app.Activity;
import android.content.Intent;

public class htIsp1 {
  public final static String IspPackage = "ttt.pay.isp1";
  public final static String IspClass = IspPackage + ".MainActivity";
  
  /**
   * Encodes the response under the keys getReturn reads: VAN through vanTypeHelper.toDb, and
   * request and cash types as names from toStr. It then sets RESULT_OK. A null response sets no
   * result, and a null activity builds the extras but sets nothing.
   */
  public static void setReturn(Activity p_atv, vanResponse p_response) {
     Intent w_i = new Intent();
     
     if( w_i == null || p_response == null ) return;
     
     w_i.putExtra("VAN", vanTypeHelper.toDb(p_response.mVan));
     w_i.putExtra("AUTHNO", p_response.mAuthNo);
     w_i.putExtra("AUTHDATE", p_response.mAuthDate);
     w_i.putExtra("CARDNO", p_response.mCardNo);
     w_i.putExtra("CMT1", p_response.mCmt1);
     w_i.putExtra("CMT2", p_response.mCmt2);
     w_i.putExtra("ISNAME", p_response.mIsName);
     w_i.putExtra("ACNAME", p_response.mAcName);
     w_i.putExtra("REQTYPE", requestTypeHelper.toStr(p_response.mReqType));
     w_i.putExtra("CASHTYPE", cashTypeHelper.toStr(p_response.mCashType));
     w_i.putExtra("HAL", p_response.mHal);
     w_i.putExtra("TOTAL", p_response.mTotal);
     
     if( p_atv != null )
        p_atv.setResult(Activity.RESULT_OK, w_i);
  }
  /**
   * Rebuilds only the fields setReturn sends; the rest of the response keeps its defaults. A
   * missing TOTAL becomes 0, and a null Intent gives null.
   */
  public static vanResponse getReturn(Intent p_data) {
     vanResponse w_response = null;
     
     if( p_data != null ) {
        w_response = new vanResponse();
        w_response.mVan = vanTypeHelper.fromDb(p_data.getStringExtra("VAN"));
        w_response.mAuthNo = p_data.getStringExtra("AUTHNO");
        w_response.mAuthDate = p_data.getStringExtra("AUTHDATE");
        w_response.mCardNo = p_data.getStringExtra("CARDNO");
        w_response.mCmt1 = p_data.getStringExtra("CMT1");
        w_response.mCmt2 = p_data.getStringExtra("CMT2");
        w_response.mIsName = p_data.getStringExtra("ISNAME");
        w_response.mAcName = p_data.getStringExtra("ACNAME");
        w_response.mReqType = requestTypeHelper.fromStr(p_data.getStringExtra("REQTYPE"));
        w_response.mCashType = cashTypeHelper.fromStr(p_data.getStringExtra("CASHTYPE"));
        w_response.mHal = p_data.getStringExtra("HAL");
        w_response.mTotal = p_data.getIntExtra("TOTAL",0);
     }
     
     return w_response;
  }

  /**
   * Returns null once the activity is started, or a Korean error message when a check fails. The
   * checks run in order: no VAN selected, no terminal id, no store name. Lookup calls skip them. A
   * null activity or Param also gives null, without starting anything. The result arrives later in
   * the caller's onActivityResult under p_requestCode.
   */
  public static String ispCall(Activity p_Atv, int p_requestCode, Param p_Param){
     if( p_Atv == null || p_Param == null ) return null;
     
     //조회는 그대로 사용
     if( p_Param.CallType != ispCallType.lookup ) {
        if( p_Param.Van == vanType.none ) {
           return "밴사가 지정되지 않았습니다.";
        }
        if( p_Param.CatId == null || p_Param.CatId.trim().length() <= 0 ) {
           return "단말기번호가 없습니다.";
        }
        if( p_Param.Name == null || p_Param.Name.trim().length() <= 0 ) {
           return "가맹점명이 없습니다.";
        }
     }
     
     Intent w_i = new Intent();
     // setClassName names the target component explicitly, so if that app is not installed
     // startActivityForResult throws.
     w_i.setClassName(IspPackage, IspClass);
     w_i.putExtra("DBNAME", p_Param.DbName);
     w_i.putExtra("STORENAME", p_Param.Name);
     w_i.putExtra("BIZID", p_Param.BizId);
     w_i.putExtra("CEO", p_Param.Ceo);
     w_i.putExtra("STORETEL", p_Param.Tel);
     w_i.putExtra("VAN", vanTypeHelper.toDb(p_Param.Van));
     w_i.putExtra("CATID", p_Param.CatId);
     w_i.putExtra("TOTAL", p_Param.Total);
     w_i.putExtra("SUPPLY", p_Param.Supply);
     w_i.putExtra("TAX", p_Param.Tax);
     w_i.putExtra("CALLTYPE", ispCallTypeHelper.toStr(p_Param.CallType));
     w_i.putExtra("PRODUCT", p_Param.Product);
     w_i.putExtra("COMINFO", p_Param.ComInfo);
     w_i.putExtra("CMDR", p_Param.Cmdr);
     w_i.putExtra("CLERK", p_Param.Clerk);
     w_i.putExtra("CMT1", p_Param.Cmt1);
     w_i.putExtra("CMT2", p_Param.Cmt2);
     w_i.putExtra("ADDR", p_Param.Addr);
     // The VAN password travels under the key PW, which getCallParam reads back into VanPw.
     w_i.putExtra("PW", p_Param.VanPw);
     w_i.putExtra("AUTHNO", p_Param.AuthNo);
     w_i.putExtra("AUTHDATE", p_Param.AuthDate);
     
     //결과는 onActivityResult 에서 받는다 
     p_Atv.startActivityForResult(w_i, p_requestCode);
     
     return null;
  }
  
  /**
   * Reads the same 21 keys ispCall writes. VAN arrives as its stored code and is decoded by the
   * String constructor. Missing amounts become 0, and an unknown CALLTYPE becomes none.
   */
  public static Param getCallParam(Intent p_data) {
     Param w_param = null;
     
     if( p_data != null ) {
       w_param = new Param(p_data.getStringExtra("DBNAME")
             , p_data.getStringExtra("STORENAME")
             , p_data.getStringExtra("BIZID")
             , p_data.getStringExtra("CEO")
             , p_data.getStringExtra("STORETEL")
             , p_data.getStringExtra("ADDR")
             , p_data.getStringExtra("PW")
             , p_data.getStringExtra("VAN")
             , p_data.getStringExtra("CATID")
             , p_data.getIntExtra("TOTAL",0)
             , p_data.getIntExtra("SUPPLY",0)
             , p_data.getIntExtra("TAX",0)
             , ispCallTypeHelper.fromStr(p_data.getStringExtra("CALLTYPE")) 
             , p_data.getStringExtra("PRODUCT")
             , p_data.getStringExtra("COMINFO")
             , p_data.getStringExtra("CMDR")
             , p_data.getStringExtra("CLERK")
             , p_data.getStringExtra("CMT1")
             , p_data.getStringExtra("CMT2")
             , p_data.getStringExtra("AUTHNO")
             , p_data.getStringExtra("AUTHDATE")
             );
     }
     
     return w_param;
  }
  
  /**
   * Carries the store, terminal, amount and call details of one request. Van starts as none. Both
   * full constructors strip hyphens from BizId, so 123-45-67890 becomes 1234567890.
   */
  public static class Param{
     public String DbName;
     public String Name;
     public String BizId;
     public String Ceo;
     public String Tel;
     public vanType Van = vanType.none;
     public String CatId;
     public int Total;
     public int Supply;
     public int Tax;
     public ispCallType CallType;
     public String Product;
     public String ComInfo;
     public String Cmdr;
     public String Clerk;
     public String Cmt1;
     public String Cmt2;
     public String Addr;
     public String VanPw;
     public String AuthNo;
     public String AuthDate;
     
     public Param() {
       
     }
     /**
      * Variant that takes VAN as its stored code, as found in Intent extras. p_arrn and p_adt
      * become AuthNo and AuthDate.
      */
     public Param(String p_DbName
           ,String p_Name
           ,String p_BizId
           ,String p_Ceo
           ,String p_Tel
           ,String p_Addr
           ,String p_VanPw
           ,String p_Van
           ,String p_CatId
           ,int p_Total
           ,int p_Supply
           ,int p_Tax
           ,ispCallType p_CallType
           ,String p_Product
           ,String p_ComInfo
           ,String p_Cmdr
           ,String p_Clerk
           ,String p_cmt1
           ,String p_cmt2
           ,String p_arrn 
           ,String p_adt) {
        
        this.DbName = p_DbName;
        this.Name   = p_Name;
        this.BizId  = p_BizId != null ? p_BizId.replaceAll("-", "") : p_BizId;
        this.Ceo    = p_Ceo;
        this.Tel    = p_Tel;
        this.Van    = vanTypeHelper.fromDb(p_Van);
        this.CatId  = p_CatId;
        this.Total   = p_Total;
        this.Supply  = p_Supply;
        this.Tax     = p_Tax;
        this.CallType = p_CallType;
        this.Product  = p_Product;
        this.ComInfo  = p_ComInfo;	
        this.Cmdr  = p_Cmdr;
        this.Clerk= p_Clerk;
        this.Cmt1  = p_cmt1;	
        this.Cmt2 = p_cmt2;
        this.Addr = p_Addr;
        this.VanPw   = p_VanPw;	
        this.AuthNo = p_arrn;
        this.AuthDate = p_adt;
     }

     /**
      * Variant that takes a vanType value directly; every other field is set as in the String
      * variant.
      */
     public Param(String p_DbName
           ,String p_Name
           ,String p_BizId
           ,String p_Ceo
           ,String p_Tel
           ,String p_Addr
           ,String p_VanPw
           ,vanType p_Van
           ,String p_CatId
           ,int p_Total
           ,int p_Supply
           ,int p_Tax
           ,ispCallType p_CallType
           ,String p_Product
           ,String p_ComInfo
           ,String p_Cmdr
           ,String p_Clerk
           ,String p_cmt1
           ,String p_cmt2
           ,String p_arrn
           ,String p_adt) {
        
        this.DbName  = p_DbName;
        this.Name    = p_Name;
        this.BizId   = p_BizId != null ? p_BizId.replaceAll("-", "") : p_BizId;
        this.Ceo     = p_Ceo;
        this.Tel     = p_Tel;
        this.Van     = p_Van;
        this.CatId   = p_CatId;
        this.Total   = p_Total;
        this.Supply  = p_Supply;
        this.Tax     = p_Tax;
        this.CallType  = p_CallType;
        this.Product   = p_Product;
        this.ComInfo   = p_ComInfo;	
        this.Cmdr      = p_Cmdr;
        this.Clerk     = p_Clerk;
        this.Cmt1      = p_cmt1;	
        this.Cmt2      = p_cmt2;
        this.Addr      = p_Addr;
        this.VanPw     = p_VanPw;	
        this.AuthNo    = p_arrn;
        this.AuthDate    = p_adt;
     }

     /**
      * Lookup calls always pass. Other calls need a VAN other than none, a non-blank BizId and
      * CatId, and a Total above zero, so a Total of 0 fails.
      */
     public boolean isValid() {
        if( CallType == ispCallType.lookup )
           return true;
        
        return  Van != null && Van != vanType.none
              && BizId != null && BizId.trim().length() >  0 
              && CatId != null && CatId.trim().length() >  0
              && Total   > 0;
     }
     public boolean isLookup() {
        return CallType == ispCallType.lookup;
     }
     /**
      * Checks that VAN, BizId, CatId, Name and Tel are all set and non-blank, whatever the call
      * type.
      */
     public boolean containsStoreInfo() {
       return  Van != null && Van != vanType.none
             && BizId != null && BizId.trim().length() >  0 
             && CatId != null && CatId.trim().length() >  0
             && Name != null && Name.trim().length() >  0
             && Tel != null && Tel.trim().length() >  0;
     }
     /**
      * Lists most fields for logging, showing VAN and call type through their helper encodings.
      * VanPw, AuthNo and AuthDate are left out.
      */
     @Override
     public String toString() {
        return String.format("db"
              + "-name:%s, store-name:%s, biz-id:%s"
              + ", ceo:%s, tel:%s, addr:%s, van:%s"
              + ", catid:%s, total:%d, supply:%d, tax:%d"
              + ", calltype:%s, product:%s, cominfo:%s, cmdr:%s, clerk:%s, cmt1:%s, cmt2:%s"
              , DbName, Name, BizId
              , Ceo, Tel, Addr, vanTypeHelper.toDb(Van)
              , CatId, Total, Supply, Tax
              , ispCallTypeHelper.toStr(CallType), Product, ComInfo, Cmdr, Clerk, Cmt1, Cmt2
              );
     }
  }
  
}

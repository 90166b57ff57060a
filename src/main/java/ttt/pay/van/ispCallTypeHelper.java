/*
 * Converts ispCallType to and from the lowercase names carried in Intent extras, so values
 * round-trip between apps.
 */
package ttt.pay.van;

public class ispCallTypeHelper {
  /**
   * Matching is exact and case-sensitive. Null and unknown names give none, so "Auth" gives none.
   */
  public static ispCallType fromStr(String p_v){
     return (p_v == null || "none".equals(p_v)) ? ispCallType.none: "auth".equals(p_v) ? ispCallType.auth : "cancel".equals(p_v) ? ispCallType.cancel 
           : "lookup".equals(p_v) ? ispCallType.lookup : ispCallType.none; 
     
  }
  
  public static String toStr(ispCallType p_v){
     String w_r = "none";
     if( p_v != null  ) {
        switch(p_v) {
        case auth:
           w_r = "auth";
           break;
        case cancel:
           w_r = "cancel";
           break;
        case lookup:
           w_r = "lookup";
           break;
        default:
           break;
        }
     }
     return w_r;
  }
}

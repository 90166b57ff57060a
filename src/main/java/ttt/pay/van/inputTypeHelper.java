/*
 * Converts inputType values to and from the INK/INC codes stored in the database, and to plain
 * names.
 */
package ttt.pay.van;

public class inputTypeHelper {
  /**
   * Only an exact INK or INC maps to keyin or card. Null, empty or any other text gives none.
   */
  public static inputType fromDb(String p_v){
     return "INK".equals(p_v) ? inputType.keyin : "INC".equals(p_v) ? inputType.card 
           : p_v == null || "".equals(p_v) ? inputType.none : inputType.none;
           
     
  }
  /**
   * Inverse of fromDb. none, any other value and null give an empty string.
   */
  public static String toDb(inputType p_v){
     String w_r = "";
     if( p_v != null  ) {
        switch(p_v) {
        case keyin:
           w_r = "INK";
           break;
        case card:
           w_r = "INC";
           break;
        default:
           break;
        }
     }
     return w_r;
  }
  public static String toStr(inputType p_v){
     String w_r = "none";
     if( p_v != null  ) {
        switch(p_v) {
        case keyin:
           w_r = "keyin";
           break;
        case card:
           w_r = "card";
           break;
        default:
           break;
        }
     }
     return w_r;
  }
}

/*
 * Treats null, empty and trim-blank strings such as "  " alike as empty.
 */
package ttt.pay.udid;

public class StrLib {
    public static boolean isEmptyStr(String s) {
        return s == null || s.trim().length() == 0;
    }
}

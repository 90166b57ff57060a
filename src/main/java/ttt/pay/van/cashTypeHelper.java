/*
 * Maps cashType to two encodings: a three-letter code for the AT_CASHTYPE column (toDb and fromDb)
 * and a readable name (toStr and fromStr). personal and company round-trip through both. Any other
 * value becomes an empty string or "none" on the way out and cashType.none on the way back.
 */
package ttt.pay.van;

public class cashTypeHelper
{
    public static String toDb(cashType what)
    {
        String ret;

        if ( what != null )
        {
            switch ( what )
            {
                case personal:
                    ret = "CTP";
                    break;
                case company:
                    ret = "CTC";
                    break;
                default:
                    ret = "";
                    break;
            }
        }
        else
        {
            // dbAuth.quoteValue turns an empty string into SQL NULL, so a none or null cash type
            // is stored as NULL rather than as text.
            ret = "";
        }

        return ret;
    }

    public static cashType fromDb(String what)
    {
        cashType ret;

        // Calling equals on the literal lets a null column value fall through to none without a
        // separate null check.
        if ( "CTP".equals(what) )
            ret = cashType.personal;
        else if ( "CTC".equals(what) )
            ret = cashType.company;
        else
            ret = cashType.none;

        return ret;
    }

    public static String toStr(cashType what)
    {
        String ret;

        if ( what != null )
        {
            switch ( what )
            {
                case personal:
                    ret = "personal";
                    break;
                case company:
                    ret = "company";
                    break;
                default:
                    ret = "none";
                    break;
            }
        }
        else
        {
            ret = "none";
        }

        return ret;
    }

    public static cashType fromStr(String what)
    {
        cashType ret;

        // Null and "none" are caught first, though the final else would give the same none for
        // them.
        if ( what == null || "none".equals(what) )
            ret = cashType.none;
        else if ( "personal".equals(what) )
            ret = cashType.personal;
        else if ( "company".equals(what) )
            ret = cashType.company;
        else
            ret = cashType.none;

        return ret;
    }
}

/*
 * Converts cashCancelReason values to and from text names; dbAuth.insert stores the toStr form in
 * AT_CASHCANCEL. The two methods are inverses for tradeCancel, mistake and etc. Null, none and any
 * other value map to "none" or cashCancelReason.none, so a conversion never fails.
 */
package ttt.pay.van;

public class cashCancelReasonHelper
{
    public static String toStr(cashCancelReason type)
    {
        String ret;

        if ( type != null )
        {
            switch ( type )
            {
                case tradeCancel:
                    ret = "tradeCancel";
                    break;
                case mistake:
                    ret = "mistake";
                    break;
                case etc:
                    ret = "etc";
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

    public static cashCancelReason fromStr(String val)
    {
        cashCancelReason ret;

        if ( val != null )
        {
            // Matching is exact and case-sensitive, so "Mistake" or " etc" falls through to none.
            if ( "etc".equals(val) )
            {
                ret = cashCancelReason.etc;
            }
            else if ( "tradeCancel".equals(val) )
            {
                ret = cashCancelReason.tradeCancel;
            }
            else if ( "mistake".equals(val) )
            {
                ret = cashCancelReason.mistake;
            }
            else
            {
                ret = cashCancelReason.none;
            }
        }
        else
        {
            ret = cashCancelReason.none;
        }

        return ret;
    }
}

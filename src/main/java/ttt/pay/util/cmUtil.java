/*
 * Static helpers for payment text. They parse integers with 0 as the fallback, expand compact date
 * strings such as yyMMddHHmmss into dashed date-times, pad fixed-width fields, insert hyphens into
 * card numbers and mask part of them, format dates with the Korean locale, and check whether Wi-Fi
 * is up. Every method is stateless, and most return their input unchanged for null.
 */
package ttt.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class cmUtil {
    /**
     * Returns 0 for null, empty, non-numeric or out-of-int-range text, so a real "0" cannot be
     * told apart from a failed parse.
     */
    public static int toInt(String v)
    {
    	int i = 0;
    	try {
    		i = Integer.parseInt(v);
    	}catch(Exception e) {
    		
    	}
        return i;
    }

    /**
     * Same fallback as toInt, but the sign is dropped, so "-12" gives 12.
     */
    public static int toAbsInt(String v) {
        int i = 0;
        try {
            i = Math.abs(Integer.parseInt(v));
        } catch (Exception e) {
        }
        return i;
    }
    /**
     * Null or empty input gives the bare text NULL. Anything else is expanded by v2hDate and
     * wrapped in single quotes.
     */
    public static String v2lDate(String v)
    {
        if (v != null && v.length() > 0)
        {
            return "'" + v2hDate(v) + "'";
        }

        return "NULL";
    }

    /**
     * Text that contains "-" or ":" is returned untouched. Otherwise two-digit groups are read as
     * year, month, day, hour, minute and second, and missing groups become empty strings. A
     * 10-character "YYMMDDhhmm" becomes "20YY-MM-DD hh:mm:" with an empty seconds field. Null or
     * empty input gives the text "NULL".
     */
    public static String v2hDate(String v)
    {
        if (v == null || (!v.contains("-") && !v.contains(":")))
        {
            if (v != null && v.length() > 0)
            {
                String year = "";
                String month = "";
                String day = "";
                String hour = "";
                String min = "";

                if (v.length() >= 2)
                {
                    year = "20" + v.substring(0, 2);
                }
                if (v.length() >= 4)
                {
                    month = v.substring(2, 4);
                }
                if (v.length() >= 6)
                {
                    day = v.substring(4, 6);
                }
                if (v.length() >= 8)
                {
                    hour = v.substring(6, 8);
                }
                if (v.length() >= 10)
                {
                    min = v.substring(8, 10);
                }

                v = String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, min, (v.length() >= 12 ? v.substring(10, 12) : ""));
            }
            else
            {
                v = "NULL";
            }
        }
        return v;
    }

    /**
     * Uses the same expansion as v2hDate, but only "-" stops it, so text containing ":" is still
     * reformatted. Null or empty input is returned as is rather than as "NULL".
     */
    public static String v2NmDate(String v)
    {
        if (v!=null&&v.length() > 0)
        {
            if (!v.contains("-"))
            {
                String year = "";
                String month = "";
                String day = "";
                String hour = "";
                String min = "";

                if (v.length() >= 2)
                {
                    year = "20" + v.substring(0, 2);
                }
                if (v.length() >= 4)
                {
                    month = v.substring(2, 4);
                }
                if (v.length() >= 6)
                {
                    day = v.substring(4, 6);
                }
                if (v.length() >= 8)
                {
                    hour = v.substring(6, 8);
                }
                if (v.length() >= 10)
                {
                    min = v.substring(8, 10);
                }

                v = String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, min, (v.length() >= 12 ? v.substring(10, 12) : ""));
            }
        }

        return v;
    }

    /**
     * Left-justifies and pads with spaces, so lbfmt(5, "ab") gives "ab   ". Longer text is not
     * cut.
     */
    public static String lbfmt(int len, String v)
    {
        return String.format("%-" + len + "s", v);
    }

    /**
     * Pads with zeros on the left, so rzfmt(6, 42) gives "000042". Wider numbers are not cut.
     */
    public static String rzfmt(int len, int v)
    {
        return String.format("%0" + len + "d", v);
    }
    
    
    /**
     * 
     * @param d : 날짜
     * @return : "yyMMdd"
     */
	public static String yymmdd(Date d)
	{
    	SimpleDateFormat dtFmt = new SimpleDateFormat("yyMMdd", Locale.KOREA);
    	return dtFmt.format(d);
	}
    /**
     * 
     * @param d : 날짜
     * @return : "yyyyMM"
     */
	public static String yyyymm(Date d)
	{
    	SimpleDateFormat dtFmt = new SimpleDateFormat("yyyyMM", Locale.KOREA);
    	return dtFmt.format(d);
	}
	/**
	 * 
	 * @param d : 날짜
	 * @return : "MMddHHmmss"
	 */
	public static String MMddHHmmss(Date d)
	{
    	SimpleDateFormat dtFmt = new SimpleDateFormat("MMddHHmmss", Locale.KOREA);
    	return dtFmt.format(d);
	}
	
	/**
	 * True only when the Wi-Fi NetworkInfo reports connected or connecting. If anything in the
	 * lookup throws, for example when no Wi-Fi info exists, the exception is logged and the result
	 * is false.
	 */
	public static boolean isWifi(Context ctx)
	{
		boolean bRet = false;
		try
		{
			ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A Wi-Fi only device has no mobile network info.
			if (mobileNetworkInfo != null) mobileNetworkInfo.isConnectedOrConnecting();

			NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			bRet = wifiNetworkInfo.isConnectedOrConnecting();
		}catch(Exception e) {
			Log.e("", "", e);
		}
		return bRet;
	}

	/**
	 * Each character at an index in [start, start+len) is replaced by r, so the length grows if r
	 * is longer than one character. replaceRegion("12345678", "*", 2, 3) gives "12***678".
	 */
	public static String replaceRegion(String v, String r, int start, int len)
	{
		if (v != null)
		{
			String s = "";
			for (int i = 0; i < v.length(); i++)
			{
				if (i >= start && i < start + len)
				{
					s += r;
				}
				else
				{
					s += v.charAt(i);
				}
			}
			return s;
		}
		return v;
	}

	/**
	 * A 16-digit number without hyphens becomes "1234-5678-1234-5678". Indexes 10 to 13 then hold
	 * the third group, so the result is "1234-5678-****-5678".
	 */
	public static String cardDisplayNo(String cardNo)
	{
		if (cardNo != null)
		{
			if (cardNo.indexOf('-') < 0)
			{
				cardNo = cardNoAddMinus(cardNo);
			}
			cardNo = replaceRegion(cardNo, "*", 10, 4);
		}
		return cardNo;
	}

	/**
	 * Splits the number into groups of four. The length must be 4, 8, 12 or at least 16; lengths
	 * in between make subSequence throw, and anything past 16 characters is dropped.
	 */
	public static String cardNoAddMinus(String cardNo)
	{
		if (cardNo != null)
		{    
			String s = cardNo.substring(0, 4);
			if (cardNo.length() > 4)
				s += "-" + cardNo.subSequence(4, 8);
			if (cardNo.length() > 8)
				s += "-" + cardNo.subSequence(8, 12);
			if (cardNo.length() > 12)
				s += "-" + cardNo.subSequence(12, 16);
			return s;
		}
		return cardNo;
	}

    /**
     * Numbers without hyphens get hyphens first. Up to 11 digits, a break is placed before the
     * last four and then after the third character, so "12345678901" becomes "123-4567-8901";
     * longer numbers get breaks at 4, 8 and 12. Masking is skipped if a "*" is already present.
     * Short numbers have 3 characters masked from index 4, giving "123-***7-8901"; longer ones
     * have index 10 to 13 masked. Input under 4 characters throws.
     */
    public static String fixCardNo(String v)
    {
        if (v != null)
        {
            String n = v;
            if (!v.contains("-"))
            {
                if (v.length() <= 11)//비씨제휴카드 일때 마지막4자신 잘라서 3 4 자리로 해서 8자리로 만든다.
                {

                    int p = v.length() - 4;
                    n = n.substring(0, p) + "-" + n.substring(p);

                    p = 3;
                    n = n.substring(0, p) + "-" + n.substring(p);
                }
                else //비씨카드일 때
                {
                    int p = 12;
                    n = n.substring(0, p) + "-" + n.substring(p);

                    p = 8;
                    n = n.substring(0, p) + "-" + n.substring(p);
                    p = 4;
                    n = n.substring(0, p) + "-" + n.substring(p);
                }
            }
            if (n != null && !n.contains("*"))
            {
                //  마스킹 하기 위해 추가
                if (v.length() <= 11)//비씨제휴카드 일때 마지막4자신 잘라서 3 4 자리로 해서 8자리로 일때
                {
                    int lastNum = 4;

                    if (v.length() > 12)
                    {
                        lastNum = 4;
                    }
                    else
                    {
                        lastNum = 3;
                    }

                    n = replaceRegion(n, "*", 4, lastNum);
                }
                else //비씨카드일 때
                {
                     n = replaceRegion(n, "*", 10, 4);
                }
            }

            v = n;
        }
        return v;
    }

    /**
     * Keeps only the trimmed text before the first "=", so "1234=5678" gives "1234".
     */
    public static String onlyCardNo(String cardNo)
    {
        if (cardNo != null && cardNo.contains("="))
        {
            return cardNo.substring(0, cardNo.indexOf("=")).trim();
        }
        return cardNo;
    }
    
	/**
	 * Reads a leading yyyy-MM-dd date and reformats it as yyMMdd. Null, empty or unparseable input
	 * gives null instead of an exception.
	 */
	public static String getVanAuthDate(String longDate)
	{
		try
		{
			if (longDate != null && longDate.length() > 0)
			{
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
				Date dt = fmt.parse(longDate);
				SimpleDateFormat fmt1 = new SimpleDateFormat("yyMMdd", Locale.KOREA);
				return fmt1.format(dt);
			}
		}
		catch (Exception ee)
		{
		}
		return null;
	}
	
	public static String trim(String v) {
		if(null!=v) {
			return v.trim();
		}
		return v;
	}
	
	/**
	 * Applies only when v starts with "0" and is longer than cutLen, and then keeps the last
	 * cutLen characters, whatever they are. ("00123", 3) gives "123", but ("0912", 2) gives "12",
	 * and ("01", 3) is returned unchanged.
	 */
	public static String removeFirstZero(String v, int cutLen) {
	 	if(null!=v&&v.startsWith("0")&&v.length()>cutLen) {
    		return v.substring(v.length()-cutLen);
    	}
	 	return v;
	}
	
	/**
	 * Rounds down to whole units, so 1099 gives 109 and -15 gives -2.
	 */
	public static int vat(int amount) {
		return (int) Math.floor(amount / 10.0);
	}
}

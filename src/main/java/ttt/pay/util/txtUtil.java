/*
 * Pulls trimmed text or integers out of fixed positions in a byte array or a string. Text that
 * cannot be read gives null, and numbers that cannot be read give 0.
 */
package ttt.pay.util;

import android.util.Log;

public class txtUtil {
	/**
	 * Only start is checked against the array length. If start+len runs past the end, the String
	 * constructor throws, and the two-argument overload does not catch it.
	 */
	public static String getString(byte[] b, int start, int len) {
		if (b != null && b.length > start)
		{
			return new String(b, start, len).trim();
		}
		return null;
	}
	public static String getString(byte[] b, int start, int len, String encode) {
		try {
			if (b != null && b.length > start)
			{
				return new String(b, start, len, encode).trim();
			}
		} catch (Exception e) {
			Log.e("", "", e);
		}
		return null;
	}
	public static int getInt(byte[] b, int start, int len) {
		String v = getString(b, start, len);
		return cmUtil.toInt(v);
	}
	/**
	 * The end is clamped to the string length, so getString("abcdef", 4, 5) gives "ef" instead of
	 * throwing.
	 */
	public static String getString(String v, int start, int len) {
		String p = (v != null && v.length() > start ? v.substring(start, (v.length() >= start + len ? start + len : v.length())) : null);
		return (p != null ? p.trim() : null);
	}
	/**
	 * Returns 0 when the text is missing or the slice is not a number; parse errors are logged.
	 */
	public static int getInt(String v, int start, int len) {
		try {
			if (v != null && v.length() > start) {
				String p = v.substring(start, (v.length() >= start + len ? start + len : v.length()));
				return Integer.parseInt(p.trim());
			}
		} catch (Exception e) {
			Log.e("", "", e);
		}
		return 0;
	}
	/**
	 * Decodes all bytes from byteStart onward before taking the first charCount characters, so a
	 * multi-byte character counts as one.
	 */
	public static String getChars(byte[] b, int byteStart, int charCount) {
		if (b != null && b.length > byteStart)
		{
			String text = new String(b, byteStart, b.length - byteStart);
			return text.substring(0, (text.length() < charCount ? text.length() : charCount)).trim();
		}
		return null;
	}

}

package com.seldelia.utils;

/**
 * Byte helpers of the reader protocol. The ...R forms are little-endian, the others big-endian.
 */
public class Utils {
	public static byte[] toBytesR(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	public static byte[] toBytes(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	/** Bytes 0 to 3, little-endian. */
	public static int toIntR(byte[] b) {
		return toIntR(b, 3, 4);
	}

	public static int toIntR(byte[] b, int off) {
		return toIntR(b, off, 4);
	}

	/** The len (1 to 4) bytes that end at off, little-endian: off holds the highest byte. */
	public static int toIntR(byte[] b, int off, int len) {
		int v = 0;
		for (int i = off; i > off - len; i--)
			v = (v << 8) | (b[i] & 0xFF);
		return v;
	}

	/** The 2 bytes that end at off, little-endian. */
	public static short toShortR(byte[] b, int off) {
		return (short) toIntR(b, off, 2);
	}

	public static String toHexString(byte b) {
		return String.format("%02X", b);
	}

	public static String toHexString(byte[] b) {
		return toHexString(b, 0, b.length);
	}

	public static String toHexString(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = off; i < off + len; i++)
			sb.append(String.format("%02X", b[i]));
		return sb.toString();
	}

	/** len bytes from off as text, without trailing NULs. */
	public static String toString(byte[] b, int off, int len) {
		return new String(b, off, len).replace("\0", "");
	}

	public static byte[] toBytesFromHexString(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return b;
	}
}

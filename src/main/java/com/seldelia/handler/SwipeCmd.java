package com.seldelia.handler;

/**
 * Parameter blocks of reader commands.
 */
public class SwipeCmd {
	/**
	 * Thai ID card read: whether to read every field, and whether the reader acknowledges.
	 */
	public static byte[] MakeThaiIdCardParameter(int readAll, int ack) {
		return new byte[] { (byte) readAll, (byte) ack };
	}
}

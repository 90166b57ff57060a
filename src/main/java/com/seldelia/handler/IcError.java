package com.seldelia.handler;

/**
 * Holds one status code from the IC card layer. The codes are plain ints rather than an enum, so
 * setIcError stores any value it is given.
 */
public class IcError {
	
	/**
	 * Starts at 0, which equals SWIFM_CMD_SUCCESS, so a new instance reports success until a code
	 * is set.
	 */
	private int errorCode = 0;
	
	/**
	 * Success is 0. Failure codes are nonzero: command and application errors use 0x01 to 0x06,
	 * and card and transfer errors use 0xF4 to 0xFF.
	 */
	public static final int SWIFM_CMD_SUCCESS = 0x00;
	/// General failure.
	public static final int SWIFM_CMD_FAILED = 0x01;
	/// No ICC is present in the slot specified.
	public static final int SWIFM_NO_ICC_PRESENT = 0x02;
	/// The application is not supported by the IFD.
	public static final int SWIFM_APPL_NOT_SUPPORT = 0x05;
	/// SEL is not accepted by ICC.
	public static final int SWIFM_APPL_NOT_ACCEPTED = 0x06;
	/// No AID in relative application's internal table.
	public static final int SWIFM_NO_AID = 0x04;

	/// ICC is mute
	public static final int SWIFM_ICC_MUTE = 0xFE;
	/// Transfer parity error
	public static final int SWIFM_XFR_PARITY_ERROR = 0xFD;
	/// Byte conflict as per 7816-3 error.
	public static final int SWIFM_BYTE_CONFLICT = 0xF4;
	/// Error in received ATR TCK value
	public static final int SWIFM_BAD_ATR_TCK = 0xF7;
	/// Wrong ATR TS value.
	public static final int SWIFM_BAD_ATR_TS = 0xF8;
	/// ICC not supported.
	public static final int SWIFM_NOT_SUPPORTED = 0xF6;
	/// Hardware error,Possible H/W Failure
	public static final int SWIFM_HW_ERROR = 0xFB;
	/// Command has been cancelled
	public static final int SWIFM_CMD_ABORTED = 0xFF;

	/**
	 * Package-private, so only classes in this package can create one.
	 */
	IcError() {
	}

	public int getIcError() {
		return errorCode;
	}
	
	public void setIcError(int error) {
		errorCode = error;
	}
}

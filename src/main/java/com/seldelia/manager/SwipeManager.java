/*
 * Wraps two native libraries, loaded by the constructor, and adds Java helpers around the JNI
 * methods they provide. GetSerialString, GetBatteryLife and GetBatteryVolt turn raw native numbers
 * into a padded serial string, a scaled level and a percentage. The getEmv methods fetch a string
 * or byte buffer from native code on every call and split it into HashMaps keyed by short field
 * names. The byte parsers skip a four-byte header and walk fixed-width fields with a running
 * offset. Each of them returns an empty map when the buffer is null or shorter than its layout.
 */
package com.seldelia.manager;

import android.util.Log;

import com.seldelia.utils.Utils;

import java.util.HashMap;

public class SwipeManager {
	static public String LOG_TAG = "SwipeManager";

	public static final byte CARD_SWIPE_MODE = 0x01;
	public static final byte CARD_CHIP_MODE = 0x02;
	public static final byte CARD_FALLBACK_MODE = 0x04;

	public static final byte EMV_SLOT_EMPTY = 0x00;
	public static final byte EMV_SLOT_INSERT = 0x01;
	public static final byte EMV_SLOT_EJECT = 0x02;

	private static final byte SINGLE_FLAG = 0x5A;
	private static final byte KIS_FLAG = 0x5B;
	private static final byte BLOCK_FLAG = 0x5D;
	private static final byte BARCODE_FLAG = 0x5C;
	private static final byte QRCODE_FLAG = 0x5E;
	private static final byte CBC_BLOCK_FLAG = (byte) 0xA5;

	private static final byte EMV_CONTROL_FLAG = (byte) 0xB0;
	private static final byte EMV_MSR_FLAG = (byte) 0xB2;
	private static final byte EMV_APPROVE_FLAG = (byte) 0xB3;
	private static final byte EMV_DATA_FLAG = (byte) 0xB1;
	private static final byte SECURE_MSR_FLAG = (byte) 0xA6;
	private static final byte SWIPE_INFO_FLAG = (byte) 0xA7;
	private static final byte SWIPE_RSA_FLAG = (byte) 0xA8;

	private static final byte DECODE_MSR = 0;
	private static final byte DECODE_BARCODE = 1;
	private static final byte DECODE_PAYBAR = 2;
	private static final byte DECODE_CHIP = 3;
	private static final byte DECODE_LINKPROC = 5;
	private static final byte DECODE_KT = 8;

	// Define EMV Set/Get Params Bit-Mask Value
	private static final int APPROVE_MID = 0;
	private static final int APPROVE_TID = 1;
	private static final int APPROVE_TRANSSEQCNT = 2;
	private static final int APPROVE_PAYMETHOD = 3;
	private static final int APPROVE_CRYPINFODATA = 4;
	private static final int APPROVE_AUTHRESCODE = 5;
	private static final int APPROVE_HOLDERNAME = 6;
	private static final int APPROVE_APPLNAME = 7;
	private static final int APPROVE_APPLPAN = 8;
	private static final int APPROVE_APPLEXPDATA = 9;
	private static final int APPROVE_TRANSDATE = 10;
	private static final int APPROVE_TRANSTIME = 11;
	private static final int APPROVE_AUTHCODE = 12;
	private static final int APPROVE_TRANSAMOUNT = 13;
	private static final int APPROVE_OTHERMOUNT = 14;
	private static final int APPROVE_CVMRESULT = 15;
	private static final int APPROVE_RANDOMTRANS = 16;
	private static final int APPROVE_AID = 17;
	private static final int APPROVE_TSI = 18;
	private static final int APPROVE_TVR = 19;
	private static final int APPROVE_APPCRYPT = 20;

	/**
	 * Scale factor for the native battery reading, applied as reading * 539028 / 1000000, so a
	 * reading of 700 becomes 377. The int product stays in range only for readings up to 3983.
	 */
	private static final int BATT_ADC = 539028;

	/**
	 * Byte 0 is the event, byte 1 is the code, and the length field ends at offset 3, so field
	 * data starts at offset 4.
	 */
	private static final int EMV_MSG_HEADER_LENGTH = 4;
	/**
	 * The header plus every fixed field read by getEmvResultMessage gives 4 + 149 = 153, so once
	 * this length check passes every read stays inside the buffer.
	 */
	private static final int EMV_RESULT_MSG_LENGTH = 153;
	/**
	 * The settlement layout adds up the same way: 4 header bytes plus 71 field bytes gives 75.
	 */
	private static final int EMV_SETTLEMENT_MSG_LENGTH = 75;

	/**
	 * Reads the length byte at idx of a field that spans at most max bytes
	 * after it, limited to the bytes present in data.
	 */
	private static int fieldLength(byte[] data, int idx, int max) {
		int len = data[idx];
		// A length byte of 0x80 or above is negative as a Java byte and yields an empty field.
		if (len < 0) {
			return 0;
		}
		// Example: with a 153-byte buffer, idx 150, max 26 and a length byte of 10, only 2 bytes
		// follow, so the result is min(10, min(26, 2)) = 2.
		return Math.min(len, Math.min(max, data.length - idx - 1));
	}
	/**
	 * The native methods below have no Java body and resolve through JNI against the libraries
	 * loaded in the constructor.
	 */
	native public String GetJniVersion();

	native public String GetSwVer();

	native public String GetFwVer();

	native public int GetSwipeMode();

	native public byte GetDecodeType();

	native public byte GetDeviceType();

	native public byte[] GetTrack1();

	native public byte[] GetTrack3();

	native public byte[] GetDukptTrack2();

	native public byte[] GetDukptEmvData();

	native public byte[] GetEncryptTrack2();

	native public byte[] GetDukptKSN();

	native public String GetPlainTrack2();

	native public String GetEmvInfoData();

	native public boolean IsDukptMode();

	native public int GetCardType();

	native public int GetCardLength();

	native public String GetDisplayCardNo();

	native public int GetCount();

	native public byte[] GetDataBuf(int num);

	native public byte GetEmvSlotStatus();

	native public byte GetEmvTransMode();

	native public byte[] GetEmvMsg();

	native public int sniGetBatteryLevel();

	native public int GetSerialNo();

	native public int GetKeyID(byte[] keybuff);

	native public byte[] MakeDukptKSN(int serial, int count);

	native public byte[] MakeTLV(short nTag, int nLen, byte[] pVal);

	native public byte[] MakeDukptKEY(byte[] buff, byte[] ksnnum);

	/**
	 * Builds the serial string: "E00" followed by the serial number padded to
	 * seven digits, or seven zeros when the number is longer than that.
	 */
	public String GetSerialString() {
		String prefix = "E00";
		// Example: serial 1234 has four characters and becomes "E000001234". A minus sign counts
		// toward the length, so -5 becomes "E0000000-5".
		String serial = Integer.toString(GetSerialNo());
		String serialNo;
		switch (serial.length()) {
		case 1:
			serialNo = prefix + "000000" + serial;
			break;
		case 2:
			serialNo = prefix + "00000" + serial;
			break;
		case 3:
			serialNo = prefix + "0000" + serial;
			break;
		case 4:
			serialNo = prefix + "000" + serial;
			break;
		case 5:
			serialNo = prefix + "00" + serial;
			break;
		case 6:
			serialNo = prefix + "0" + serial;
			break;
		case 7:
			serialNo = prefix + serial;
			break;
		// Eight or more characters fall through to seven zeros, so every result is ten characters
		// long.
		default:
			serialNo = prefix + "0000000";
			break;
		}
		return serialNo;
	}

	native public byte[] MakeKEmvData(byte[] masked, byte[] ns, byte[] pShared);

	/**
	 * Return battery's current status as a percentage estimated from the voltage
	 */
	public int GetBatteryLife() {
		// Example: a reading of 700 scales to 377, which lands in the second band and gives (17 *
		// 8 / 5) + 20 = 47. The bands meet at their edges: 410 gives 100, 360 gives 20, 350 gives
		// 5 and 330 gives 1.
		int batLevel = sniGetBatteryLevel() * BATT_ADC / 1000000;
		int usage;
		if (batLevel > 410) {
			usage = 100;
		} else if (batLevel > 360) {
			usage = (batLevel - 360) * 8 / 5 + 20;
		} else if (batLevel > 350) {
			usage = (batLevel - 350) * 3 / 2 + 5;
		} else if (batLevel > 330) {
			usage = (batLevel - 330) / 5 + 1;
		} else {
			usage = 1;
		}
		return usage;
	}

	/**
	 * Returns the same scaled value that GetBatteryLife maps onto its percentage bands.
	 */
	public int GetBatteryVolt() {
		return sniGetBatteryLevel() * BATT_ADC / 1000000;
	}

	native public byte[] TlvParser(byte[] TlvBuff, int TagNum);

	native public byte[] KEmvParser(byte[] Buff);

	native public byte[] GetKEmvDataForJTNet(byte[] pData, byte[] nts);

	native public byte[] GetKEmvDataForKisVan(byte[] pData, byte[] nts);

	native public byte[] GetKEmvRespFromJTNet(byte[] pResp);

	native public byte[] GetKEmvRespFromKisVan(byte[] pResp);

	native public byte[] GetKEmvDataForSmartro(byte[] pData, byte[] nts);

	native public byte[] GetKEmvRespFromSmartro(byte[] pResp);

	public HashMap<String, String> getEmvValue() {
		HashMap<String, String> emvmap = new HashMap<String, String>();

		// GetEmvInfoData must not return null. String.split drops trailing empty pieces, so at
		// least six pieces must remain after that, or the index lookups below throw
		// ArrayIndexOutOfBoundsException.
		String emvvalue = GetEmvInfoData();
		// Only the length is logged, not the content.
		Log.e(LOG_TAG, "EMVINFO: " + emvvalue.length() + " chars");
		String[] value = emvvalue.split("!");

		emvmap.put("Length", Integer.toString(GetCardLength()));
		// The card type is stored in hex, so 26 becomes "1a".
		emvmap.put("Type", Integer.toHexString(GetCardType()));
		emvmap.put("DispNo", GetDisplayCardNo());
		emvmap.put("CardHolderName", value[EMVINFO_HOLDERNAME]);
		emvmap.put("ApplName", value[EMVINFO_APPLNAME]);
		emvmap.put("Aid", value[EMVINFO_AID]);
		emvmap.put("TranDate", value[EMVINFO_TRANDATE]);
		emvmap.put("TranTime", value[EMVINFO_TRANTIME]);
		emvmap.put("binNo", value[EMVINFO_BINNO]);
		emvmap.put("FwVer", GetFwVer());
		emvmap.put("LibVer", GetSwVer());
		return emvmap;
	}

	public HashMap<String, String> getEmvMessage() {
		HashMap<String, String> emvmap = new HashMap<String, String>();

		int len;
		byte[] data = GetEmvMsg();
		if (data == null || data.length < EMV_MSG_HEADER_LENGTH) {
			return emvmap;
		}
		// Both bytes are signed. Event is stored in decimal, so 0x90 gives "-112". Code goes
		// through Integer.toHexString, which sign-extends, so 0xB0 gives "ffffffb0".
		byte evt = data[0];
		byte code = data[1];
		// Following the file's own convention, the length is read with the offset of its last
		// byte, the header's final byte.
		len = Utils.toShortR(data, 3);

		emvmap.put("Event", Integer.toString(evt));
		emvmap.put("Code", Integer.toHexString(code));
		emvmap.put("Length", Integer.toHexString(len));

		if (len > 0) {
			// Data holds every byte after the header, not only len bytes. len only decides between
			// the hex string and a single space.
			emvmap.put("Data", Utils.toHexString(data, 4, data.length - 4));
		} else
			emvmap.put("Data", " ");

		Log.e(LOG_TAG, "EMV Evt:" + evt);
		Log.e(LOG_TAG, "EMV Cod:" + code);
		Log.e(LOG_TAG, "EMV Len:" + len);
		if (len > 0)
			Log.e(LOG_TAG, "EMV Dat: " + (data.length - 4) + " bytes");

		return emvmap;
	}

	/**
	 * Positions of the pieces in GetEmvInfoData's "!"-separated string, as used by getEmvValue.
	 */
	private final static int EMVINFO_HOLDERNAME = 0;
	private final static int EMVINFO_APPLNAME = 1;
	private final static int EMVINFO_AID = 2;
	private final static int EMVINFO_TRANDATE = 3;
	private final static int EMVINFO_TRANTIME = 4;
	private final static int EMVINFO_BINNO = 5;

	/**
	 * The fields are read in the same order as APPROVE_MID through APPROVE_APPCRYPT, numbered 0 to
	 * 20, followed by a 12-byte Ref that has no number. They run from offset 4 to offset 152, and
	 * any buffer shorter than 153 bytes gives an empty map.
	 */
	public HashMap<String, String> getEmvResultMessage() {
		HashMap<String, String> emvmap = new HashMap<String, String>();

		int idx = 4;

		byte[] data = GetEmvMsg();
		if (data != null && data.length >= EMV_RESULT_MSG_LENGTH) {

			String field = Utils.toString(data, idx, 15);
			emvmap.put("Mid", field);
			idx += 15;
			field = Utils.toString(data, idx, 8);
			emvmap.put("Tid", field);
			idx += 8;
			// integer fields are read with the offset of their last byte
			int arccnt = Utils.toIntR(data, idx + 3, 4);
			emvmap.put("Seq", Integer.toString(arccnt));
			idx += 4;
			field = Utils.toHexString(data, idx, 1);// PMETHOD
			emvmap.put("Pay", field);
			idx += 1;
			field = Utils.toHexString(data, idx, 1);// CIdStatus
			emvmap.put("Cid", field);
			idx += 1;
			field = Utils.toHexString(data, idx, 2);// AUTHRESCODE
			emvmap.put("Arc", field);
			idx += 2;

			// The cardholder-name slot is a length byte at offset 35 followed by 26 bytes. idx
			// advances by the whole 27-byte slot whatever the length says, so later offsets stay
			// fixed.
			int bufLen = fieldLength(data, idx, 26);
			field = Utils.toString(data, idx + 1, bufLen);
			emvmap.put("Chn", field);
			idx += 27;

			bufLen = fieldLength(data, idx, 17);
			field = Utils.toString(data, idx + 1, bufLen);
			emvmap.put("Apn", field);
			idx += 18;

			field = Utils.toHexString(data, idx, 2);
			emvmap.put("Pan", field);
			idx += 2;
			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Exp", field);
			idx += 3;

			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Dat", field);
			idx += 3;
			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Tim", field);
			idx += 3;

			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Aut", field);
			idx += 3;
			// The amount occupies offsets 94 to 97, and the next four bytes, 98 to 101, hold the
			// other amount.
			field = Integer.toString(Utils.toIntR(data, idx + 3));
			emvmap.put("Tra", field);
			idx += 4;

			field = Integer.toString(Utils.toIntR(data, idx + 3));
			emvmap.put("Oth", field);
			idx += 4;

			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Cvm", field);
			idx += 3;

			field = Utils.toHexString(data, idx, 4);
			emvmap.put("Ran", field);
			idx += 4;

			// The AID slot is a length byte at offset 109 plus 16 bytes, and is reported in hex
			// rather than text.
			bufLen = fieldLength(data, idx, 16);
			field = Utils.toHexString(data, idx + 1, bufLen);
			emvmap.put("Aid", field);
			idx += 17;

			field = Utils.toHexString(data, idx, 2);
			emvmap.put("Tsi", field);
			idx += 2;

			field = Utils.toHexString(data, idx, 5);

			emvmap.put("Tvr", field);
			idx += 5;

			field = Utils.toHexString(data, idx, 8);
			emvmap.put("Acp", field);
			idx += 8;

			// Ref fills offsets 141 to 152, the last bytes covered by the length check.
			field = Utils.toString(data, idx, 12);
			emvmap.put("Ref", field);
			idx += 12;

		}

		return emvmap;
	}

	/**
	 * Reads a 75-byte layout: Mid, Tid, Seq, Arc, a 12-byte Ref, then date, time and Ran, and
	 * finally five 4-byte integers. A shorter or null buffer gives an empty map.
	 */
	public HashMap<String, String> getEmvSettlementMessage() {
		HashMap<String, String> emvmap = new HashMap<String, String>();

		int idx = 4;

		byte[] data = GetEmvMsg();
		if (data != null && data.length >= EMV_SETTLEMENT_MSG_LENGTH) {

			String field = Utils.toString(data, idx, 15);
			emvmap.put("Mid", field);
			idx += 15;
			field = Utils.toString(data, idx, 8);
			emvmap.put("Tid", field);
			idx += 8;
			// integer fields are read with the offset of their last byte
			int arccnt = Utils.toIntR(data, idx + 3, 4);
			emvmap.put("Seq", Integer.toString(arccnt));
			idx += 4;
			field = Utils.toHexString(data, idx, 2);// AUTHRESCODE
			emvmap.put("Arc", field);
			idx += 2;
			field = Utils.toString(data, idx, 12);
			emvmap.put("Ref", field);
			idx += 12;

			field = Utils.toHexString(data, idx, 3);

			emvmap.put("Dat", field);
			idx += 3;
			field = Utils.toHexString(data, idx, 3);
			emvmap.put("Tim", field);
			idx += 3;

			field = Utils.toHexString(data, idx, 4);
			emvmap.put("Ran", field);
			idx += 4;
			// The five integers from offset 55 to 74 are stored as decimal strings, each read from
			// the offset of its last byte.
			field = Integer.toString(Utils.toIntR(data, idx + 3, 4));
			emvmap.put("BNO", field);
			idx += 4;

			field = Integer.toString(Utils.toIntR(data, idx + 3, 4));
			emvmap.put("BSC", field);
			idx += 4;
			field = Integer.toString(Utils.toIntR(data, idx + 3, 4));
			emvmap.put("BSA", field);
			idx += 4;
			field = Integer.toString(Utils.toIntR(data, idx + 3, 4));
			emvmap.put("BVC", field);
			idx += 4;
			field = Integer.toString(Utils.toIntR(data, idx + 3, 4));
			emvmap.put("BVA", field);
			idx += 4;

		}

		return emvmap;
	}

	/**
	 * Every construction loads both libraries. Repeated System.loadLibrary calls for a name
	 * already loaded are ignored, and a library that cannot be found throws UnsatisfiedLinkError,
	 * so no instance is created.
	 */
	public SwipeManager() {
		System.loadLibrary("SwipeNative");
		System.loadLibrary("SwipeManager"); // Swipe Manager Library
	}
}

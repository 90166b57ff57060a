/*
 * Implemented once for each VAN: card (Bc) and cash requests, and their cancels, report back
 * through an authDone callback. requestAuth takes an authFrInfo and has no authDone. Most
 * parameters are adjacent Strings, so their order is the only guard against mixing them up.
 */
package ttt.pay.van;

import android.graphics.Bitmap;

/**
 * Card and cash requests of a VAN.
 */
public interface authBase {
	void requestAuth(String bizId, String catId, String track2, authFrInfo auth);
	
	void requestCash(cashType ct, inputType it, String bizInfo, String transNo, String bizId, int total, String catId, String track2_or_cardNo, String cmt1, String cmt2, authDone done);
	
	/**
	 * total is an int amount, and a signature Bitmap travels with the request together with its
	 * int signBack.
	 */
	void requestBc(inputType input, String bizInfo, String transNo, String bizId, String catId, int total, int hal, String track2, Bitmap signBmp, int signBack, String displayNo, String cmt1, String cmt2, authDone done);
	
	/**
	 * A cash cancel carries a cashCancelReason and ctKey as well as the original authNo and
	 * authDate.
	 */
	void cancelCash(cashType ct, inputType it, cashCancelReason crc, String cmt1, String cmt2, String ctKey, int price, String bizId, String track2_or_cardNo, String authNo, String authDate, String catId, String displayNo, authDone done);
	
	/**
	 * Takes the same arguments in the same order as requestBc, with orgAuthNo and orgAuthDate
	 * inserted after track2; swapping two of the neighbouring String arguments still compiles.
	 */
	void cancelBc(inputType input, String bizInfo, String transNo, String bizId, String catId, int total, int hal, String track2, String orgAuthNo, String orgAuthDate, Bitmap signBmp, int signBack, String displayNo, String cmt1, String cmt2, authDone done);
}

/*
 * Reader kinds, matching the isp cardReader constants one for one and in the same order.
 */
package ttt.pay.isp1;

/**
 * Card reader in use (GlobalPay.mReaderType); stored through cardReaderHelper.
 */
public enum cardReader {
	none,
	swipe,
	G7,
	apppos,
	checkbill,
	etc
}

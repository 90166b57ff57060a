/*
 * Cancel reasons, with none declared first so that its ordinal is 0.
 */
package ttt.pay.van;

/**
 * Reasons for cancelling a cash receipt; stored through cashCancelReasonHelper.
 */
public enum cashCancelReason {
	none,
	tradeCancel,
	mistake,
	etc
}

/*
 * Request kinds that pair a request and a cancel for both bc and cash.
 */
package ttt.pay.van;

/**
 * Kinds of VAN request; stored through requestTypeHelper.
 */
public enum requestType {
	none,
	bcRequest,
	bcCancel,
	cashRequest,
	cashCancel
}

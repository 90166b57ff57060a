/*
 * Call purposes: none is first at ordinal 0, then auth, cancel and lookup.
 */
package ttt.pay.van;

/**
 * What the payment app is called for; passed through ispCallTypeHelper.
 */
public enum ispCallType {
	none,
	auth,
	cancel,
	lookup
}

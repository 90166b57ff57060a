/*
 * Eight constants with none first; inserting or reordering one shifts the ordinal of every
 * constant after it.
 */
package ttt.pay.van;

/**
 * VAN companies; stored through vanTypeHelper.
 */
public enum vanType {
	none,
	KSNET,
	KCP,
	NICE,
	KIS,
	KOVAN,
	UDID,
	JTNET
}

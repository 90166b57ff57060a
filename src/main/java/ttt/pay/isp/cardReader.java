/*
 * Card reader kinds in this package, with the same constants in the same order as the isp1
 * cardReader.
 */
package ttt.pay.isp;

/**
 * Card reader kinds; stored through cardReaderHelper.
 */
public enum cardReader {
	none,
	swipe,
	G7,
	apppos,
	checkbill,
	etc
}

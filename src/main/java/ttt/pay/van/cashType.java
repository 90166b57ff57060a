/*
 * Receipt kinds whose ordinals 0 to 2 follow the declaration order shown.
 */
package ttt.pay.van;

/**
 * Cash receipt kinds; stored through cashTypeHelper.
 */
public enum cashType {
	none,
	personal,
	company
}

/*
 * Entry methods, with none declared first so that its ordinal is 0.
 */
package ttt.pay.van;

/**
 * How the card was entered; stored through inputTypeHelper.
 */
public enum inputType {
	none,
	card,
	keyin
}

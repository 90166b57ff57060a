/*
 * Gets both the authStep reached and the vanResponse; as a single-method interface it can be a
 * lambda.
 */
package ttt.pay.van;

/**
 * Result of a VAN request.
 */
public interface authDone {
	void onDone(authStep step, vanResponse res);
}

/*
 * Stages passed to authDone.onDone; the ordinals follow the declaration order, with none first.
 */
package ttt.pay.van;

/**
 * Where a VAN request stands when authDone is called.
 */
public enum authStep {
	none,
	beforeRequest,
	afterSign,
	aferRequest
}

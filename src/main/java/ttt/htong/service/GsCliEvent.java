/*
 * Connection outcomes for a first attempt and a reconnect, each either succeeding or failing.
 */
package ttt.htong.service;

/**
 * Connection events that GsCli2 hands to ServiceHandler.handleCliEvent.
 */
public enum GsCliEvent {
	CONNECTED,
	CONNFAILED,
	RECONNECTED,
	RECONNFAILED
}

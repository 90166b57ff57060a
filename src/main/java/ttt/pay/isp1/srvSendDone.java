/*
 * Callback that gets true when the post succeeded and false otherwise.
 */
package ttt.pay.isp1;

/**
 * Result of a post to the payment server.
 */
public interface srvSendDone {
	void onDone(boolean suc);
}

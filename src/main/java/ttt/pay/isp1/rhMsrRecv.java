/*
 * Callback that gets each card read as the raw track 2 and the card number.
 */
package ttt.pay.isp1;

/**
 * Receiver of a card read, registered with ReaderHelper.addRecv.
 */
public interface rhMsrRecv {
	void onRecv(String track2, String cardNo);
}

package ttt.pay.checkbill;

/**
 * STAND-IN (see ckbReader): receiver of a card read.
 */
public interface ckbRead {
	void onRead(String track2, String cardNo);
}

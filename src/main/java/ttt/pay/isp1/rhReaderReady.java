/*
 * Single-method callback, so it can be written as a lambda.
 */
package ttt.pay.isp1;

/**
 * Told once the card reader can read.
 */
public interface rhReaderReady {
	void onReady();
}

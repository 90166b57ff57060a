/*
 * Contract for sample-block decoders; handle reports a finished record.
 */
package com.prinotor.crpexport;

public interface ReaderHandler {
	public boolean handle(short[] data, int size);
	public void reset();
}

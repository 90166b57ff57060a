package com.seldelia.handler;

/**
 * Holds the last result code read from the reader.
 */
public class SResult {
	private int result = 0;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}

/*
 * Pass-through sample filter: set stores a value and returns it unchanged.
 */
package com.prinotor.crpexport;

public class ValHandler {
	protected long value = 0;

	public long get() {
		return this.value;
	}

	public void reset() {
		this.value = 0;
	}

	public long set(long value) {
		this.value = value;
		return this.value;
	}
}

/*
 * Moving sum over the last depth samples: set overwrites the oldest slot and returns the total, so
 * depth 3 and inputs 5, -2, 4, 1 give 5, 3, 7, 3.
 */
package com.prinotor.crpexport;

public class ValAccHandler extends ValHandler {
	
	protected long values[];
	protected int index = 0;
	protected long sum = 0;
	
	public ValAccHandler(int depth) {
		values = new long[depth];
	}
	
	@Override
	public long get() {
		return this.sum;
	}
	
	@Override
	public void reset() {
		this.sum = 0;
		
		for (int i = 0; i < values.length; i++) {
			values[i] = 0;
		}		
	}

	@Override
	public long set(long value) {
		values[index++] = value; 
		
		this.sum = 0;
		for (int i = 0; i < values.length; i++) {
			this.sum += values[i];
		}
		
		if (index >= values.length)
			index = 0;
		
		return this.sum;
	}
}

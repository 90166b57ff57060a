package com.prinotor.crpexport;

/**
 * Receives a decoded track: the characters between ';' and '?', and their count.
 */
public interface OnReadListener {
	void onMRRead(char[] data, int length);
}

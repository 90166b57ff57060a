package com.prinotor.crpexport;

/**
 * Settings shared by the decoders.
 */
public class MRReader {
	/** Logs every decoded symbol and pulse when set. */
	public static boolean log = false;
}

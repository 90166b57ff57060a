/*
 * Decodes a stream of audio samples into a character record. handle filters each sample through
 * the ValHandler, measures the spacing between alternating positive and negative peaks, and
 * classifies each spacing as short or long against a running average. A state machine first
 * matches a start pattern, then turns two shorts into a 1 bit and one long into a 0 bit, packing
 * five bits into a symbol for decodeSymbol. decodeSymbol checks parity, maps the symbol to a
 * character and hands a finished record to the listener. Peak, timing and character state live in
 * fields shared by both methods, and resetState clears them together.
 */
package com.prinotor.crpexport;

import android.util.Log;

public class ReadHandler2 implements ReaderHandler {
	private ValHandler valueHandler;
	private OnReadListener listener;
	private long threshold;
	/**
	 * A crossing must pass this fraction of the opposite peak: with minValue -1000, a rising
	 * sample must exceed 600.
	 */
	private double crossRatio = 0.6;

	private long sampleIndex;
	/**
	 * An index of 0 means no peak is recorded, so a peak on the very first sample never yields an
	 * interval.
	 */
	private long maxIndex;
	private long minIndex;
	private long maxValue;
	private long minValue;
	private long lastValue;

	/**
	 * Approximates one short-pulse width, which case 7 compares against.
	 */
	private float avgInterval;
	private long lastInterval;

	private boolean high;
	private short state;

	private char[] buffer = new char[1024];
	private short charIndex;

	private long bitCount;
	private byte currentByte;

	private String tag;

	public ReadHandler2(OnReadListener listener, ValHandler valueHandler,
			long threshold) {
		this.listener = listener;
		this.valueHandler = valueHandler;
		this.threshold = threshold;
		tag = String.format("[Handler2 %d]", threshold);
	}

	private void resetState() {
		sampleIndex = 0;
		maxValue = 0;
		maxIndex = 0;
		minValue = 0;
		minIndex = 0;
		lastValue = 0;

		high = false;

		state = 0;

		lastInterval = 0;
		avgInterval = 0;

		bitCount = 0;
		currentByte = 0;

		charIndex = 0;

		valueHandler.reset();
	}

	/**
	 * '?' always returns true, but only records of 15 or more characters reach the listener; a
	 * parity failure clears everything, including the ValHandler.
	 */
	private boolean decodeSymbol(byte symbol) {
		boolean result = false;
		final char data[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', ':', ';', '<', '=', '>', '?' };

		byte value = symbol;

		// odd parity over the lower five bits
		byte pc = (byte) (((value) >> 4 & 1) + ((value) >> 3 & 1)
				+ ((value) >> 2 & 1) + ((value) >> 1 & 1) + (value & 1));

		if (pc % 2 != 1) {
			resetState();

			return result;
		}

		// Example: 0x0B has three set bits, so parity passes, and index 11 gives ';', which
		// restarts the buffer.
		value &= 0xF;
		char ch = data[value];

		if (MRReader.log)
			Log.i(tag, String.format("DECODE['%c']", ch));

		if (ch == ';') {
			charIndex = 0;
		} else if (ch == '?') {
			if (charIndex < 15) {
				charIndex = 0;
			} else {
				result = true;
				buffer[charIndex] = '\0';

				Log.i(tag, "process ok");

				// The listener gets a copy, so later writes into buffer do not change the
				// delivered record.
				listener.onMRRead(buffer.clone(), charIndex);
			}
			resetState();

			return true;
		} else {
			buffer[charIndex++] = ch;
		}
		// Records longer than 40 characters are dropped.
		if (charIndex > 40) {
			resetState();
		}

		return result;
	}

	/**
	 * Returns true as soon as a record ends and leaves the rest of data unprocessed; otherwise it
	 * consumes all size samples.
	 */
	@Override
	public boolean handle(short[] data, int size) {
		int interval;

		for (int i = 0; i < size; i++) {
			long sample = valueHandler.set(data[i]);

			interval = -1;

			if (!high && sample >= threshold) {
				double threshold2 = -(minValue * crossRatio);
				if (minValue < 0 && sample > threshold2) {
					high = true;

					if (maxIndex < minIndex && maxIndex != 0
							&& minIndex != 0) {
						// The distance runs from the earlier peak to the later one; the peak on
						// the side being entered is cleared so it is tracked fresh.
						interval = (int) (minIndex - maxIndex);

						maxIndex = 0;
						maxValue = 0;
					}
				}
			} else if (high && sample < -threshold) {
				double threshold2 = -(maxValue * crossRatio);
				if (maxValue > 0 && sample < threshold2) {
					high = false;

					if (minIndex < maxIndex && minIndex != 0 && maxIndex != 0) {
						interval = (int) (maxIndex - minIndex);

						minIndex = 0;
						minValue = 0;
					}
				}
			}

			// Intervals over 500 samples are ignored.
			if (interval != -1 && interval <= 500) {
				float ratio;
				if (lastInterval == 0) {
					lastInterval = interval;
					state = 0;
				} else {
					switch (state) {
					// Falls through on purpose, so the first interval after a restart is also
					// compared as a short.
					case 0: // begin
						avgInterval = 0;

						bitCount = 0;
						currentByte = 0;
					case 1: // short pulse
					case 2: // short pulse
					case 5: // short pulse
						ratio = (float) lastInterval / interval;

						// A ratio up to 1.45 either way means about the same width, and 1.55 or
						// more means roughly double (20 then 40 gives 2.0). Anything else restarts
						// the start-code search.
						if (ratio <= 1.45f && 1 / ratio <= 1.45f) {
							// Three equal-width shorts lead from state 0 to 3, and one more leads
							// from 5 to 6.
							state++;

							if (avgInterval == 0) {
								avgInterval = interval;
							} else {
								avgInterval = (avgInterval + interval) / 2;
							}
						} else {
							state = 0;
						}
						break;

					case 3: // long pulse
					case 6: // long pulse
						ratio = (float) interval / lastInterval;

						if (ratio >= 1.55f) {
							state++;
							if (avgInterval == 0) {
								avgInterval = interval;
							} else {
								// A long pulse is halved so the average stays at short width: avg
								// 20 and interval 40 give (20 + 20) / 2 = 20.
								avgInterval = (avgInterval + interval / 2) / 2;
							}
							if (state == 7) { // start code finished
								decodeSymbol((byte) 0x0B); // 1011
							}
						} else {
							state = 0;
						}
						break;

					// Expects the interval to shrink again after the long pulse.
					case 4: // short & long pulse
						ratio = (float) lastInterval / interval;

						if (ratio >= 1.55f) {
							state++;
						} else {
							state = 0;
						}
						break;

					case 7:
						// With avg 20, an interval of 28 (1.4) is short, 32 (1.6) is long, and 30
						// (1.5) restarts the search.
						ratio = (float) interval / avgInterval;

						if (ratio <= 1.45f) { // short pulse
							avgInterval = (avgInterval + interval) / 2;

							state = 8;
						} else if (ratio >= 1.55f) { // long pulse
							avgInterval = (avgInterval + interval / 2) / 2;

							state = 10;
						} else {
							state = 0;
						}
						break;

					case 8:
						ratio = (float) interval / avgInterval;

						if (ratio <= 1.45f) { // short pulse
							avgInterval = (avgInterval + interval) / 2;

							state = 9;
						} else {
							state = 0;
						}
						break;

					default:
						state = 0;
						break;
					}

					if (MRReader.log)
						Log.i(tag,
								"result: " + interval + ", status: " + state
										+ ", avg: " + avgInterval);

					// States 9 and 10 emit a bit and return to 7 for the next one.
					Byte bit = null;
					if (state == 9) {
						bit = 1;
						state = 7;
					} else if (state == 10) {
						bit = 0;
						state = 7;
					}

					lastInterval = interval;

					if (bit != null) {
						// Bits arrive least significant first.
						currentByte |= bit << bitCount++;

						if (bitCount >= 5) {
							if (decodeSymbol(currentByte)) {
								return true;
							} else {
								bitCount = 0;
								currentByte = 0;
							}
						}
					}
				}
			}

			// Runs after crossing detection, so the crossing sample can begin the new extreme; the
			// else-if keeps one sample from updating both.
			if (sample > maxValue) {
				maxValue = sample;
				maxIndex = sampleIndex;
			} else if (sample < minValue) {
				minValue = sample;
				minIndex = sampleIndex;
			}

			lastValue = sample;

			sampleIndex++;
		}

		return false;
	}

	@Override
	public void reset() {
		resetState();
	}
}

/*
 * Decodes audio samples into a character record in three phases. Phase 0 finds alternating
 * positive and negative peaks and waits for three similar peak spacings to learn a bit-cell
 * length. Phase 1 searches a window about one cell past the previous peak for the
 * largest-magnitude sample. Phase 2 turns that peak into a bit by comparing its sign with the
 * previous peak, updates the cell average and drives a start-pattern state machine. After the
 * start pattern, bits are packed five at a time into decodeSymbol, which checks parity, maps
 * characters and hands a finished record to the listener.
 */
package com.prinotor.crpexport;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReadHandler6 implements ReaderHandler {
	private ValHandler valueHandler;
	private OnReadListener listener;
	private long threshold;

	/**
	 * Ratios between consecutive peak spacings must fall within minRatio to maxRatio to lock the
	 * cell length. lowFactor and highFactor bound the search window as multiples of the average,
	 * and window weights the old average in each update.
	 */
	private float minRatio = 0.7f;
	private float maxRatio = 1.3f;
	private float lowFactor = 0.9f;
	private float highFactor = 1.3f;
	private int window = 2;

	private FileOutputStream debugStream = null;
	private int dumpCounter = -1;

	private long sampleIndex;
	private long maxIndex;
	private long minIndex;
	private long maxValue;
	private long minValue;

	private boolean high;
	/**
	 * Counts samples since the tracked extreme last grew; at two the extreme is frozen, and above
	 * 500 in phase 0 the decoder resets.
	 */
	private int counter;

	private int phase;
	/**
	 * These hold the last accepted peak, which sets where the next search window starts and
	 * supplies the sign that the next bit is compared against.
	 */
	private long prevPosition;
	private long prevPeakValue;

	private long peakValue;
	private long peakPosition;

	private float average;
	private long prevLength;
	private long lastLength;

	private short state;

	private char[] buffer = new char[1024];
	private short charIndex;

	private long bitCount;
	private int currentByte;

	private String tag;

	public ReadHandler6(OnReadListener listener, float minRatio,
			float maxRatio, float lowFactor, float highFactor, int window, ValHandler valueHandler, long threshold) {
		this.listener = listener;
		this.minRatio = minRatio;
		this.maxRatio = maxRatio;
		this.lowFactor = lowFactor;
		this.highFactor = highFactor;
		this.window = window;
		this.valueHandler = valueHandler;
		this.threshold = threshold;
		tag = String.format("[Handler6 %d]", threshold);
	}

	private void resetState() {
		sampleIndex = 0;
		maxValue = 0;
		maxIndex = 0;
		minValue = 0;
		minIndex = 0;

		counter = 0;
		phase = 0;
		prevPosition = 0;
		prevPeakValue = 0;
		peakValue = 0;
		peakPosition = 0;
		average = 0;
		prevLength = 0;
		lastLength = 0;

		high = false;

		state = 0;

		bitCount = 0;
		currentByte = 0;

		charIndex = 0;

		valueHandler.reset();
	}

	/**
	 * '?' always returns true, but only records of at least 15 characters reach the listener; a
	 * parity failure resets all state.
	 */
	private boolean decodeSymbol(int symbol) {
		boolean result = false;
		final char data[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', ':', ';', '<', '=', '>', '?' };

		// Only the five symbol bits take part in parity and lookup.
		byte value = (byte) (symbol & 0x1F);

		// odd parity over the lower five bits
		byte pc = (byte) (((value) >> 4 & 1) + ((value) >> 3 & 1)
				+ ((value) >> 2 & 1) + ((value) >> 1 & 1) + (value & 1));

		if (pc % 2 != 1) {
			if (MRReader.log)
				Log.i(tag, "Odd Parity Error");

			resetState();

			return result;
		}

		value &= 0xF;
		char ch = data[value];

		if (MRReader.log)
			Log.i(tag, String.format("DECODE['%c']", ch));

		if (ch == ';') {
			charIndex = 0;

			if (dumpCounter == 0)
				dumpCounter = 1;
		} else if (ch == '?') {
			if (charIndex < 15) {
				charIndex = 0;
			} else {
				result = true;
				buffer[charIndex] = '\0';

				Log.i(tag, String.format("(%.2f, %.2f, %.2f, %.2f, %d) process ok", minRatio, maxRatio, lowFactor, highFactor, window));

				listener.onMRRead(buffer.clone(), charIndex);
			}
			resetState();

			return true;
		} else {
			buffer[charIndex++] = ch;
		}
		if (charIndex > 40) {
			resetState();
		}

		return result;
	}

	/**
	 * Returns true once a record ends, leaving later samples unread.
	 */
	private boolean processSamples(short samples[], int size) {
		long interval;
		int bit;
		long magnitude;
		long value;

			for (int i = 0; i < size; i++) {
				value = valueHandler.set(samples[i]);
				magnitude = Math.abs(value);

				if (dumpCounter > 0) {
					try {
						if (debugStream == null) {
							File file = new File("/sdcard/" + "test" + ".txt");

							try {
								debugStream = new FileOutputStream(file);
								debugStream.write("start\n".getBytes());
							} catch (Exception e) {
								Log.i("EX", e.getMessage());
							}
						}

						debugStream.write(String.format("%d\n", value)
								.getBytes());
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					if (dumpCounter++ > 10000) {
						try {
							debugStream.write("end\n".getBytes());
							debugStream.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						debugStream = null;
						dumpCounter = 0;
					}
				}

				if (phase == 0) {
					interval = -1;

					if (high) {
						if (counter < 2 && value > maxValue) {
							maxValue = value;

							maxIndex = sampleIndex;

							counter = 0;
						} else if (maxIndex != 0) {
							counter++;
						}
					} else {
						if (counter < 2 && value < minValue) {
							minValue = value;
							minIndex = sampleIndex;

							counter = 0;
						} else if (minIndex != 0) {
							counter++;
						}
					}

					// Five hundred samples after a peak with no crossing means no signal, so
					// decoding starts over.
					if (counter > 500) {
						resetState();
					} else {
						if (!high && value >= threshold) {
							// Fixed at 0.6 here, independent of the constructor ratios.
							double threshold2 = -(minValue * 0.6);
							if (minValue < 0 && value > threshold2) {
								high = true;
								counter = 0;

								if (maxIndex < minIndex && maxIndex != 0
										&& minIndex != 0) {
									interval = (int) (minIndex - maxIndex);

									maxIndex = 0;
									maxValue = 0;

									// The peak just completed becomes the origin for phase 1.
									prevPosition = minIndex;
									prevPeakValue = minValue;
								}
							}
						} else if (high && value < -threshold) {
							double threshold2 = -(maxValue * 0.6);
							if (maxValue > 0 && value < threshold2) {
								high = false;
								counter = 0;

								if (minIndex < maxIndex && minIndex != 0
										&& maxIndex != 0) {
									interval = (int) (maxIndex - minIndex);

									minIndex = 0;
									minValue = 0;

									prevPosition = maxIndex;
									prevPeakValue = maxValue;
								}
							}
						}

						if (interval > 500) {
							resetState();
						} else if (interval != -1) {
							// Example with defaults 0.7 to 1.3: spacings 20, 22, 21 give ratios
							// 0.91 and 1.05, so the average becomes 21 and phase 1 begins.
							if (prevLength > 0 && lastLength > 0 && interval > 0) {
								float ratio = (float) prevLength / lastLength;
								if (ratio >= minRatio && ratio <= maxRatio) {
									ratio = (float) lastLength / interval;
									if (ratio >= minRatio && ratio <= maxRatio) {
										average = ((float) prevLength
												+ lastLength + interval) / 3;

										if (MRReader.log)
											Log.i(tag, String.format(
													"Avg Selected  %f", average));

										phase = 1;
										peakValue = 0;
										peakPosition = 0;
										counter = 0;
									}
								}
							}

							// Shifts the spacing history so each check uses the three most recent
							// spacings.
							prevLength = lastLength;
							lastLength = interval;
						}
					}
				} else if (phase == 1) {
					// Example: average 21 with factors 0.9 and 1.3 gives 18 and 27 after
					// truncation, so the window covers prevPosition+18 through prevPosition+27.
					long lowValue = (long) (average * lowFactor);
					long highValue = (long) (average * highFactor);

					if (sampleIndex >= prevPosition + lowValue) {
						if (sampleIndex <= prevPosition + highValue
								&& counter < 2) {
							if (counter < 2 && magnitude > Math.abs(peakValue)) {
								peakValue = value;
								peakPosition = sampleIndex;

								counter = 0;
							} else if (peakPosition != 0) {
								counter++;
							}
						}

						else {
							// Leaving the window, or freezing the peak, with nothing found means
							// the timing was lost.
							if (peakPosition == 0)
								resetState();
							else {
								counter = 0;
								phase = 2;
							}
						}
					}
				} else {
					// Phase 2 uses the next sample only to finish the bit; no peak search happens
					// on it.
					if (phase == 2) {
						bit = -1;
						if (prevPosition > 0 && prevPosition < peakPosition) {
							interval = peakPosition - prevPosition;

							// A peak with the same sign as the previous one is a 1, and a sign
							// change is a 0.
							if ((peakValue > 0 && prevPeakValue > 0)
									|| (peakValue < 0 && prevPeakValue < 0))
								bit = 1;
							else
								bit = 0;

							if (MRReader.log) {
								Log.i(tag, String.format(
										"Avg %.0f  Bit %d  Result %d  PreVal %d  CurVal %d",
										average, bit, interval, prevPeakValue,
										peakValue));
							}

							// Example with window 2: average 21 and interval 24 give (42 + 24) / 3
							// = 22.
							average = (float) (average * window + interval)
									/ (window + 1);
						}

						// The new peak becomes the reference even when no bit was produced.
						prevPosition = peakPosition;
						prevPeakValue = peakValue;

						peakPosition = peakValue = 0;

						phase = 1;

						if (bit >= 0) {
							// Moving 0 to 1 first means the first bit is checked in case 1, and a
							// 0 there restarts.
							if (state == 0)
								state = 1;

							switch (state) {

							// States 1 and 2 need two 1s to reach 3; state 4 needs a 1 after the
							// 0.
							case 1:
							case 2:
							case 4:
								if (bit == 1) {
									state++;
								} else {
									state = 0;
								}
								break;

							// Any number of further 1s keeps the machine in 3, and the first 0
							// moves it on.
							case 3:
								if (bit == 0) {
									state++;
								} else {
									state = 3;
								}
								break;

							case 5: // finish start code
								if (bit == 0) {
									bitCount = 0;
									currentByte = 0;

									decodeSymbol(0x0B); // start code value = ;

									state = 7;
								} else {
									// The last two bits are 1,1: go on as after the leading ones.
									state = 3;
								}

								break;

							case 7:
								// Bits are packed least significant first, five per symbol.
								currentByte |= (bit << bitCount++);

								if (bitCount >= 5) {
									if (decodeSymbol(currentByte)) {
										return true;
									} else {
										bitCount = 0;
										currentByte = 0;
									}
								}

								break;

							default:
								state = 0;
								break;
							}
						}

					}
				}

				sampleIndex++;
			}

		return false;
	}

	@Override
	public boolean handle(short[] data, int size) {
		return processSamples(data, size);
	}

	@Override
	public void reset() {
		resetState();
	}
}

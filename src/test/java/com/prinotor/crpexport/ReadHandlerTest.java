/*
 * Builds synthetic swipe samples with swipe(), feeds them to ReadHandler2 and ReadHandler6 through
 * decode(), and checks the text the shared listener stored in READ[0]. READ and LISTENER are
 * static and shared by every test and handler, so each check clears READ[0] first; a value left
 * over from an earlier read would otherwise hide a swipe that was dropped. Each check builds a new
 * handler.
 */
package com.prinotor.crpexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Raw swipe decoding: the head's F2F signal of track 2 in, the characters between ';' and '?' out. */
@RunWith(RobolectricTestRunner.class)
public class ReadHandlerTest {
	private static final String TRACK2 = "9410123412341237=3012";
	/**
	 * Samples per bit cell; a 1 adds a second peak CELL/2 = 12 samples into its cell.
	 */
	private static final int CELL = 24;

	/**
	 * The samples of a swipe: clocking zeros, the given lead bits, ';', the characters (4 bits
	 * low first and odd parity), '?', clocking zeros. Every flux change is a peak of alternating
	 * sign; a 1 has a change in the middle of its cell as well.
	 */
	static short[] swipe(String chars, int... lead) {
		List<Integer> bits = new ArrayList<Integer>();
		for (int i = 0; i < 20; i++) bits.add(0);
		for (int b : lead) bits.add(b);
		for (char c : (";" + chars + "?").toCharArray()) {
			// Digits and sentinels map by c - '0', so ';' gives 11, '=' gives 13 and '?' gives 15,
			// and each is sent as 4 bits with the low bit first.
			int v = c - '0', ones = 0;
			for (int i = 0; i < 4; i++) {
				bits.add((v >> i) & 1);
				ones += (v >> i) & 1;
			}
			// Odd parity: ';' = 11 = binary 1011 has three ones, so its parity bit is 0, while '0'
			// has no ones and gets 1.
			bits.add(ones % 2 == 0 ? 1 : 0);
		}
		for (int i = 0; i < 20; i++) bits.add(0);
		List<Integer> changes = new ArrayList<Integer>();
		// Starting at sample 100 keeps the ±2-sample spread of the first peak from indexing below
		// 0.
		int t = 100;
		for (int b : bits) {
			changes.add(t);
			if (b == 1) changes.add(t + CELL / 2);
			t += CELL;
		}
		// The 100 spare samples after the last cell keep every peak's d = +2 sample inside the
		// array.
		short[] s = new short[t + 100];
		for (int k = 0; k < changes.size(); k++)
			for (int d = -2; d <= 2; d++)
				s[changes.get(k) + d] = (short) ((k % 2 == 0 ? 1 : -1) * 12000 * (3 - Math.abs(d)) / 3);
		return s;
	}

	static String decode(ReaderHandler h, short[] s) {
		h.reset();
		h.handle(s, s.length);
		// Returns whatever the listener last stored; it stays null if the listener was never
		// called during this handle.
		return READ[0];
	}

	static final String[] READ = new String[1];
	/**
	 * Copies only the first length bytes of data, so any spare room in the buffer is not part of
	 * the text.
	 */
	static final OnReadListener LISTENER = (data, length) -> READ[0] = new String(data, 0, length);

	private static ReaderHandler rh2() {
		return new ReadHandler2(LISTENER, new ValHandler(), 2000);
	}

	private static ReaderHandler rh6() {
		return new ReadHandler6(LISTENER, 0.7f, 1.3f, 0.9f, 1.3f, 2, new ValHandler(), 2000);
	}

	@Test
	public void bothDecodersReadTrack2() {
		READ[0] = null;
		assertEquals(TRACK2, decode(rh2(), swipe(TRACK2)));
		READ[0] = null;
		assertEquals(TRACK2, decode(rh6(), swipe(TRACK2)));
	}

	@Test
	public void tooShortFrameIsDropped() {
		READ[0] = null;
		// READ[0] is cleared only once here: rh2 must leave it null, so the rh6 check also starts
		// from null.
		assertNull(decode(rh2(), swipe("12345=67")));
		assertNull(decode(rh6(), swipe("12345=67")));
	}

	@Test
	public void strayOneBeforeTheStartSentinelKeepsTheSwipe() {
		READ[0] = null;
		// A single 1 bit ahead of the start sentinel must still give the full track.
		assertEquals(TRACK2, decode(rh6(), swipe(TRACK2, 1)));
		// lead bits ending in 1,1,0 look like the start of ';' until its fourth bit
		READ[0] = null;
		assertEquals(TRACK2, decode(rh6(), swipe(TRACK2, 1, 1, 0)));
	}
}

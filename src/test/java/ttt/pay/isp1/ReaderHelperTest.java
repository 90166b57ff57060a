/*
 * Drives ReaderHelper through each reader type chosen by the static GlobalPay.mReaderType and
 * checks that every card read reaches both registered receivers, with the track 2 and the card
 * number taken from it. setUp builds a fresh helper on a new Activity with a ready callback and
 * two receivers. Each test sets the reader type, calls start(), feeds a read through the matching
 * device library or the shadowed microphone, and closes the helper. tearDown sets the static
 * reader type back to none and clears the audio source, because both outlive a single test. The
 * last two tests check decoding helpers of the swipe library on their own.
 */
package ttt.pay.isp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.os.Looper;

import com.seldelia.handler.AndroidDevice;
import com.seldelia.handler.EmvResCode;
import com.seldelia.utils.Utils;
import com.uids.nfclibrary.Nfclib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import ttt.pay.checkbill.ckbReader;
import ttt.pay.isp2.GlobalPay;

/** Card reading through ReaderHelper with each kind of reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderHelperTest {
	private static final String TRACK2 = "9410123412341237=3012";
	private Activity mAtv;
	/**
	 * Receivers append here while the test polls, so the list must tolerate access from more than
	 * one thread.
	 */
	private final List<String> mGot = new CopyOnWriteArrayList<String>();
	private boolean mReady;
	private ReaderHelper mRh;

	@Before
	public void setUp() {
		mAtv = Robolectric.buildActivity(Activity.class).setup().get();
		mRh = new ReaderHelper(mAtv, () -> mReady = true, false);
		mRh.addRecv((track2, cardNo) -> mGot.add("1:" + track2 + "/" + cardNo));
		mRh.addRecv((track2, cardNo) -> mGot.add("2:" + track2 + "/" + cardNo));
	}

	@After
	public void tearDown() {
		GlobalPay.mReaderType = cardReader.none;
		ShadowAudioRecord.clearSource();
	}

	/**
	 * Waits up to ten seconds until both receivers have got the read with card number
	 * 9410123412341237, the digits before '='.
	 */
	private boolean bothGot(String track2) {
		return waitFor(() -> mGot.contains("1:" + track2 + "/9410123412341237") && mGot.contains("2:" + track2 + "/9410123412341237"), 10000);
	}

	/** The microphone hears one card, in the stand-in dongle's form (stubs/native/swipe.c): 32767, the characters, 0. */
	private static void micHearsTheCard() {
		// Two extra slots: slot 0 holds the marker 32767, and the last slot keeps its default 0 as
		// the terminator.
		short[] frame = new short[TRACK2.length() + 2];
		frame[0] = 32767;
		for (int i = 0; i < TRACK2.length(); i++) frame[i + 1] = (short) TRACK2.charAt(i);
		// A one-element array, because the anonymous source can't assign a captured local. Only
		// the first read carries the frame; every later read returns silence.
		boolean[] sent = new boolean[1];
		ShadowAudioRecord.setSourceProvider(rec -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
				try {
					// Each read sleeps 10 ms, which paces the reader's loop.
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
				java.util.Arrays.fill(buf, off, off + size, (short) 0);
				if (!sent[0]) System.arraycopy(frame, 0, buf, off, frame.length);
				sent[0] = true;
				return size;
			}
		});
	}

	@Test
	public void swipeDongleReadsTheCardFromTheMicrophone() {
		micHearsTheCard();
		AudioManager am = mAtv.getSystemService(AudioManager.class);
		// The swipe path needs a wired headset reported. The volume is set to 8 first, so the
		// check after close can tell that it was given back.
		am.setWiredHeadsetOn(true);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
		GlobalPay.mReaderType = cardReader.swipe;
		mRh.start();
		// For the swipe and checkbill readers, ready is already reported when start() returns; the
		// G7 reader reports it later and has to be waited for.
		assertTrue(mReady);
		assertTrue(bothGot(TRACK2));
		mRh.close();
		// the dongle's volume is given back on close
		assertEquals(8, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void swipeReadStillQueuedAtCloseIsDropped() throws Exception {
		micHearsTheCard();
		mAtv.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
		GlobalPay.mReaderType = cardReader.swipe;
		mRh.start();
		// the read waits on the UI thread's queue, which is not run until after close
		for (int i = 0; i < 100 && !mRh.mBcHandler.hasMessages(3); i++) Thread.sleep(100);
		assertTrue(mRh.mBcHandler.hasMessages(3));
		mRh.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, mGot.size());
	}

	@Test
	public void g7ReaderIsReadyOnceConnectedAndChecksTheRead() {
		// Bluetooth has to be on for the G7 reader to connect.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
		GlobalPay.mReaderType = cardReader.G7;
		mRh.start();
		assertTrue(waitFor(() -> mReady, 5000));
		// give returns true only while a reader is connected, so the false after close shows that
		// close() disconnected it.
		assertTrue(Nfclib.give("A;" + TRACK2 + "?"));
		assertTrue(bothGot(TRACK2));

		mGot.clear();
		// A track with a non-digit in the card number should be refused with a toast asking for a
		// re-read, and no receiver should be called.
		Nfclib.give("A;9410123412X41237=3012?");
		assertTrue(waitFor(() -> "카드를 다시 읽혀 주세요.".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(0, mGot.size());
		mRh.close();
		assertTrue(!Nfclib.give("A;" + TRACK2 + "?"));
	}

	@Test
	public void checkbillReaderHandsOnItsReadsUntilClosed() {
		GlobalPay.mReaderType = cardReader.checkbill;
		mRh.start();
		assertTrue(mReady);
		// As with G7, give succeeds only while the reader is started, so the false after close
		// shows that close() stopped it.
		assertTrue(ckbReader.give(TRACK2));
		assertTrue(bothGot(TRACK2));
		mRh.close();
		assertTrue(!ckbReader.give(TRACK2));
	}

	@Test
	public void hostCodesAndMessageFieldsDecode() {
		assertEquals("Response received too late", EmvResCode.GetResult("68"));
		assertEquals("Transaction not permitted to terminal", EmvResCode.GetResult("58"));
		// little-endian fields are named by the offset of their last byte
		assertEquals(513, Utils.toIntR(new byte[] { 1, 2, 0, 0 }, 3, 4));
		assertEquals(0x0302, Utils.toShortR(new byte[] { 1, 1, 2, 3 }, 3));
	}

	@Test
	public void knownModelGetsItsOwnDongleParameters() {
		// The listed model string, with the argument 19, is expected to get its own MSR-decode
		// setting, noise 8192.
		assertEquals("8192", new AndroidDevice("IM-A690S", 19).GetConfigure(AndroidDevice.DECODE_MSR).get("noise"));
	}
}

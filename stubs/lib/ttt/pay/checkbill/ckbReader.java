package ttt.pay.checkbill;

import android.app.Activity;

import ttt.pay.isp1.rhReaderReady;

/**
 * STAND-IN for the library of the checkbill / apppos card reader, a device that isn't here.
 * start() reports ready; give() hands a track 2 read to the started reader, which passes it on
 * with the card number (the digits before '='); stop() ends it.
 */
public class ckbReader {
	private static ckbReader STARTED = null;
	private ckbRead mRead;
	private rhReaderReady mReady;

	public ckbReader(Activity atv, ckbRead read, rhReaderReady ready) {
		mRead = read;
		mReady = ready;
	}

	public void start() {
		STARTED = this;
		if (mReady != null) mReady.onReady();
	}

	public void stop() {
		if (STARTED == this) STARTED = null;
	}

	/** A card read on the started reader; false when none is started. */
	public static boolean give(String track2) {
		ckbReader r = STARTED;
		if (r == null) return false;
		r.mRead.onRead(track2, track2.split("=")[0]);
		return true;
	}
}

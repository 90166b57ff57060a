package com.uids.nfclibrary;

/**
 * STAND-IN for the library of the G7 card reader (Bluetooth), a device that isn't here.
 * connectBt connects at once and reports ready (event 1000); give() hands the text of a card read
 * (as the reader sends it, "A;" + track 2 + "?") to the connected reader, which reports it as
 * event 1002; close() disconnects.
 */
public class Nfclib {
	private static Nfclib CONNECTED = null;
	private NfcListener mListener;
	private String mName;
	private int mStatus = 0;

	public void setup() {
	}

	public void setListener(NfcListener listener) {
		mListener = listener;
	}

	/** 0 while not connected. */
	public int get_connected_status() {
		return mStatus;
	}

	public void setConnectDeviceName(String name) {
		mName = name;
	}

	public void connectBt() {
		mStatus = 1;
		CONNECTED = this;
		mListener.processEvent(mName, 1000);
	}

	public void close() {
		mStatus = 0;
		if (CONNECTED == this) CONNECTED = null;
	}

	/** A card read on the connected reader; false when none is connected. */
	public static boolean give(String read) {
		Nfclib n = CONNECTED;
		if (n == null) return false;
		n.mListener.processEvent(read, 1002);
		return true;
	}
}

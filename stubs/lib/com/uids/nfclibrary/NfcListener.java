package com.uids.nfclibrary;

/**
 * STAND-IN (see Nfclib): receiver of the G7 reader's events.
 */
public interface NfcListener {
	void processEvent(Object data, int event);
}

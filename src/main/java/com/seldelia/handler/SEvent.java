package com.seldelia.handler;

/**
 * Holds the last event code of the reader; SwipeHandler.getEvent reads it.
 */
public class SEvent {
	private int event = 0;

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}
}

/*
 * Plays a one-shot sound for an alarm type; only newOrder has a sound, and any other type plays
 * nothing.
 */
package ttt.htong.gs;

import android.content.Context;

import nn.util.NoticePlayer;

import ttt.bsvc.gs.R;

/**
 * Plays the alarm sound of an event once.
 */
public class Alarm {
	public static void play(Context ctx, alarmType type) {
		if (type == alarmType.newOrder)
			new NoticePlayer(ctx, R.raw.neworder, 0, false).start();
	}
}

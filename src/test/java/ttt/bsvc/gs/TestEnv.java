/*
 * Shared test helpers. waitFor steps Robolectric's paused main looper while network threads work,
 * so conditions that depend on posted callbacks can become true. resetGlobal returns Global's
 * static fields to their starting values, since those fields survive from one test to the next.
 * hostService sets GsDataService up the way the system would for a bindService, and notiText reads
 * posted notifications.
 */
package ttt.bsvc.gs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import nn.srv.Ord;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import ttt.htong.gs.Global;
import ttt.htong.service.GsDataService;

/** Helpers shared by the tests: waiting on background threads, Global's state, notifications. */
public class TestEnv {
	/** Runs the main looper until cond holds or ms pass. */
	public static boolean waitFor(BooleanSupplier cond, long ms) {
		// Each round idles the looper before checking the condition, so messages posted by other
		// threads are handled first. The 20 ms sleep keeps the loop from spinning. With ms of 0
		// the loop is skipped and only the final idle and check run. An always-false condition
		// turns this into a plain wait.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as not met.
				return false;
			}
		}
		// One more round after the deadline, so a condition reached during the last sleep still
		// counts.
		shadowOf(Looper.getMainLooper()).idle();
		return cond.getAsBoolean();
	}

	/** Global keeps static state between tests of one JVM. */
	public static void resetGlobal() {
		// The GPS object is stopped before the field is cleared, so it is not left running with
		// nothing referring to it.
		if (Global.Gps != null) Global.Gps.stop();
		Global.Gps = null;
		Global.Login.User = Global.Login.Pw = Global.Login.OfcSeq = Global.Login.Name = null;
		Global.Login.IsLogin = Global.Login.ForceLogout = false;
		Global.CrCfg.ShareDay = 0;
		Global.CrCfg.Penalty.CallDelay = 0;
		Global.Data.Ords = new ArrayList<Ord>();
		Global.Data.MyOrds = new ArrayList<Ord>();
		Global.OfcCfg.mOfcState = null;
		Global.pref = new Global.prefInfo();
		Global.Service.mService = null;
	}

	/**
	 * The host's part of starting the app: creates GsDataService, so that a bindService of the
	 * app reaches it, and grants the permissions of the manifest.
	 */
	public static ServiceController<GsDataService> hostService() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ServiceController<GsDataService> c = Robolectric.buildService(GsDataService.class).create();
		// Robolectric hands this binder to any bindService for the component, so the app's own
		// bind reaches the service created here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GsDataService.class), c.get().onBind(null));
		return c;
	}

	/** Text of the posted notification with this id, or null. */
	public static String notiText(int id) {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(id);
		// The text comes from the EXTRA_TEXT extra. String.valueOf turns a notification without
		// text into the string "null", not null.
		return n != null ? String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)) : null;
	}
}

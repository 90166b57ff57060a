package ttt.bsvc.gs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import nn.srv.Ord;

import org.robolectric.RuntimeEnvironment;

import ttt.htong.gs.Global;

/** Helpers shared by the tests: waiting on background threads, Global's state, notifications. */
public class TestEnv {
	/** Runs the main looper until cond holds or ms pass. */
	public static boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return cond.getAsBoolean();
	}

	/** Global keeps static state between tests of one JVM. */
	public static void resetGlobal() {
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

	/** Text of the posted notification with this id, or null. */
	public static String notiText(int id) {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(id);
		return n != null ? String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)) : null;
	}
}

/*
 * Runs the app end to end and prints what it shows instead of asserting anything. It starts
 * GsServer and the service, launches Main, and logs in with the gs.id and gs.pw system properties.
 * It then prints the state line, the orders in the list and the active notifications. Every
 * TestEnv.waitFor result is ignored, so the output shows whatever state was reached, even after a
 * timeout.
 */
package ttt.bsvc.gs;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nn.srv.Ord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stub.GsServer;
import ttt.htong.service.GsDataService;

/**
 * The README's start command. It does the host's part (the stand-in dispatch server, the service,
 * the permissions), launches Main, types the id and password given with -Dgs.id / -Dgs.pw (the
 * stand-in's driver1 / 1234 when none), presses login and prints what Main shows and which
 * notifications were posted.
 */
@RunWith(RobolectricTestRunner.class)
public class GsStart {
	@Test
	public void run() throws Exception {
		GsServer.get();
		ServiceController<GsDataService> svc = TestEnv.hostService();
		ActivityController<Main> ctl = Robolectric.buildActivity(Main.class).setup();
		Main main = ctl.get();
		TextView state = (TextView) main.findViewById(R.id.main_state);
		ListView list = (ListView) main.findViewById(R.id.main_list);
		// Waits up to 5 s for Main to put any text in the state line before printing it.
		TestEnv.waitFor(() -> state.getText().length() > 0, 5000);
		System.out.println("[Main] " + state.getText());

		String id = System.getProperty("gs.id", "driver1");
		((EditText) main.findViewById(R.id.main_id)).setText(id);
		((EditText) main.findViewById(R.id.main_pw)).setText(System.getProperty("gs.pw", "1234"));
		main.findViewById(R.id.main_login).performClick();
		System.out.println("[Main] login: " + id);
		// Waits up to 15 s for the state to leave the logging-in text and then up to 3 s for
		// orders; after a failed login it just prints the failure text.
		TestEnv.waitFor(() -> !"로그인 중입니다.".equals(state.getText().toString()), 15000);
		TestEnv.waitFor(() -> list.getCount() > 0, 3000);

		System.out.println("[Main] " + state.getText());
		for (int i = 0; i < list.getCount(); i++) {
			// List items are Ord objects, and each line prints their SEQ, FROM, TO, PRICE and REG
			// fields.
			Ord o = (Ord) list.getItemAtPosition(i);
			System.out.println("[Main] 오더 " + o.SEQ + ": " + o.FROM + " -> " + o.TO + ", " + o.PRICE + "원, " + o.REG);
		}
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification n : nm.getActiveNotifications())
			System.out.println("[알림 " + n.getId() + "] " + n.getNotification().extras.getCharSequence("android.text"));
		// Main is destroyed before the service, the reverse of the order they were started in.
		ctl.destroy();
		svc.destroy();
	}
}

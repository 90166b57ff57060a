/*
 * Drives Main against GsDataService and GsServer through AppTest. The tests cover startup and the
 * login state, login failures, pushed and assigned orders, server config, policy and logout, and
 * GPS fixes sent back to the server. Pushes go through mSrv, and every effect is awaited with
 * waitFor, because the service handles them on other threads. A test that changes static state
 * such as Policy.mStart sets it back at its end.
 */
package ttt.bsvc.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ttt.bsvc.gs.TestEnv.notiText;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.List;

import nn.com.cfgDefine;
import nn.com.cfgItem;
import nn.srv.nnLoc;
import nn.srv.nrAssign;
import nn.srv.nrCfg;
import nn.srv.nrLogout;
import nn.srv.nrNew;
import nn.srv.nrPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ttt.htong.gs.Global;
import ttt.htong.gs.Policy;
import ttt.htong.service.GsDataService;
import ttt.htong.service.NotiManager;

/** The app's jobs from its start screen, with the real service and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
	@Test
	public void startBindsTheServiceAndShowsTheLoginState() {
		// Checks that a start of GsDataService was recorded by the application.
		assertEquals(GsDataService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(waitFor(() -> "로그인 해 주세요.".equals(state()), 5000));
		// A non-null Global.Service.mService shows that the running service can be reached through
		// the app's globals.
		assertTrue(Global.Service.mService != null);
	}

	@Test
	public void loginShowsAndAnnouncesTheOrders() {
		assertTrue(loginAsDriver1());
		assertEquals("김기사님 로그인 되었습니다.", state());
		assertEquals("행복치킨", ((TextView) list().getAdapter().getView(0, null, list()).findViewById(R.id.ord_from)).getText().toString());
		assertEquals("신규 오더가 있습니다.", notiText(NotiManager.NOTI_ORDER));
		// the notification opens Main
		NotificationManager nm = (NotificationManager) mMain.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(Main.class.getName(), shadowOf(shadowOf(nm).getNotification(NotiManager.NOTI_ORDER).contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void loginFailuresAreShown() {
		// Each credential pair draws a different server answer, and each answer shows its own
		// state text; every wait allows 15 s.
		login("driver1", "0000");
		assertTrue(waitFor(() -> "아이디 또는 비밀번호가 맞지 않습니다.".equals(state()), 15000));
		login("nobody", "1234");
		assertTrue(waitFor(() -> "서버 정보를 가져올 수 없습니다.".equals(state()), 15000));
		login("notice", "1234");
		assertTrue(waitFor(() -> "서버 점검 중입니다. 잠시 후 접속해 주세요.".equals(state()), 15000));
		login("oldver", "1234");
		assertTrue(waitFor(() -> state().startsWith("새 버전"), 15000));
	}

	@Test
	public void pushedOrdersAreShownAnnouncedAndRemovedWhenAssigned() throws Exception {
		assertTrue(loginAsDriver1());
		// Pushes order 3001; the list grows from 2 to 3 items, and the order notification shows
		// the from->to text.
		mSrv.push(new nrNew(3001, "행복치킨", "역삼동 77", 0, 0, null, null, null, null, null, false, false, false,
				null, null, null, 15000, 0, null, null, null, null, null, null, 0, 0, 0, 0, 0, false,
				null, "10", null, false, null, null, "S1", null));
		assertTrue(waitFor(() -> list().getCount() == 3, 10000));
		assertEquals("행복치킨->역삼동 77", notiText(NotiManager.NOTI_ORDER));

		// An assign to driver1 moves 3001 from the list into Global.Data.MyOrds, so the list drops
		// back to 2 items.
		mSrv.push(new nrAssign(true, 3001, "driver1", false, null, null));
		assertTrue(waitFor(() -> list().getCount() == 2, 10000));
		assertEquals(3001, Global.Data.MyOrds.get(0).nSEQ);
	}

	@Test
	public void serverCommandsReachTheScreen() throws Exception {
		assertTrue(loginAsDriver1());
		nrCfg cfg = new nrCfg();
		cfg.add(new cfgItem(cfgDefine.Gs.SHAREDAY, "3"));
		mSrv.push(cfg);
		mSrv.push(new nrPolicy(360, 1320, 1200));
		// The config was pushed before the policy, so once Policy.mStart reaches 360, ShareDay can
		// be checked right away.
		assertTrue(waitFor(() -> Policy.mStart == 360, 10000));
		assertEquals(3, Global.CrCfg.ShareDay);

		mSrv.push(new nrLogout("로그아웃 되었습니다."));
		// The logout is expected to finish Main and stop the service, which the next check
		// confirms.
		assertTrue(waitFor(() -> mMain.isFinishing(), 10000));
		assertEquals(GsDataService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// Policy.mStart is static, and setting it back to 0 keeps later tests from seeing 360.
		Policy.mStart = 0;
	}

	@Test
	public void gpsFixesAreSentAfterLogin() {
		assertTrue(loginAsDriver1());
		// Counts the fixes already sent, so the checks below look only at new ones.
		int sent = mSrv.recv(nnLoc.class).size();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLongitude(127.03);
		loc.setLatitude(37.5);
		// A simulated GPS fix must reach the server as an nnLoc with the same longitude and mOnOff
		// set to true.
		shadowOf(lm).simulateLocation(loc);
		assertTrue(waitFor(() -> mSrv.recv(nnLoc.class).size() == sent + 1, 10000));
		nnLoc got = mSrv.recv(nnLoc.class).get(sent);
		assertEquals(127.03, got.mLon, 1e-9);
		assertTrue(got.mOnOff);

		// Turning the GPS provider off must send one more nnLoc, this time with mOnOff false.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertTrue(waitFor(() -> mSrv.recv(nnLoc.class).size() == sent + 2, 10000));
		List<nnLoc> all = mSrv.recv(nnLoc.class);
		assertFalse(all.get(sent + 1).mOnOff);

		// a second Main (from the notification) closes, then the first: fixes still go out
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A second Main is built and destroyed, then the first; the fix that still arrives
		// afterwards shows that updates outlive both activities.
		Robolectric.buildActivity(Main.class).setup().destroy();
		mCtl.destroy();
		loc.setLongitude(127.0555);
		// Moves the fix time 20 s later (20,000,000,000 ns), so the new fix carries a later time
		// than the previous one.
		loc.setElapsedRealtimeNanos(loc.getElapsedRealtimeNanos() + 20_000_000_000L);
		shadowOf(lm).simulateLocation(loc);
		assertTrue(waitFor(() -> mSrv.recv(nnLoc.class).size() == sent + 3, 10000));
		assertEquals(127.0555, mSrv.recv(nnLoc.class).get(sent + 2).mLon, 1e-9);
	}
}

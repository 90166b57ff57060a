/*
 * Drives GsDataService through its Messenger the way a bound screen does. setUp resets Global and
 * creates a fresh service. send attaches mMe as replyTo, so everything the service sends back is
 * copied into mGot on the main looper. waitMsg and waitReply poll mGot inside waitFor, and
 * waitReply also clears it, so each reply is read once. Server pushes and counts go through
 * GsServer, notifications are read with notiText, and tearDown destroys the service.
 */
package ttt.htong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ttt.bsvc.gs.TestEnv.notiText;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import nn.cli.GsSrvInfo;
import nn.com.cfgDefine;
import nn.com.cfgItem;
import nn.srv.Ord;
import nn.srv.nnReq;
import nn.srv.nnType;
import nn.srv.nrAssign;
import nn.srv.nrCfg;
import nn.srv.nrData;
import nn.srv.nrLogin;
import nn.srv.nrLogout;
import nn.srv.nrNew;
import nn.srv.nrOfcState;
import nn.srv.nrOrdList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.GsServer;
import ttt.bsvc.gs.TestEnv;
import ttt.htong.gs.Global;

/** The service's jobs against the stand-in dispatch server: login, orders, upkeep, commands. */
@RunWith(RobolectricTestRunner.class)
public class GsDataServiceTest {
	private GsServer mSrv;
	private ServiceController<GsDataService> mCtl;
	private Messenger mSvc;
	private final List<Message> mGot = new ArrayList<Message>();
	/**
	 * The handler runs on the main looper, which only waitFor idles, so replies are collected only
	 * while a test waits.
	 */
	private final Messenger mMe = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message m) {
			// Message.obtain(m) copies the message, because the one passed to handleMessage is
			// recycled after it returns.
			mGot.add(Message.obtain(m));
		}
	});

	@Before
	public void setUp() throws Exception {
		mSrv = GsServer.get();
		mSrv.mAnswerAlive = true;
		TestEnv.resetGlobal();
		mCtl = Robolectric.buildService(GsDataService.class).create();
		mSvc = new Messenger(mCtl.get().onBind(new Intent()));
	}

	@After
	public void tearDown() {
		mCtl.destroy();
	}

	private void send(int what, Object obj) throws Exception {
		Message m = Message.obtain(null, what, obj);
		m.replyTo = mMe;
		mSvc.send(m);
	}

	private Message waitMsg(int what) {
		// A one-element array lets the lambda hand back the match. If nothing arrives within 15
		// seconds, the result is null.
		final Message[] found = new Message[1];
		waitFor(() -> {
			for (Message m : mGot)
				if (m.what == what) {
					found[0] = m;
					return true;
				}
			return false;
		}, 15000);
		return found[0];
	}

	@SuppressWarnings("unchecked")
	private <T extends nrData> T waitReply(int dataType) {
		final nrData[] found = new nrData[1];
		waitFor(() -> {
			for (Message m : mGot)
				if (m.what == ServiceHandler.MSG_SRV_REPLY && ((nrData) m.obj).dataType == dataType) {
					found[0] = (nrData) m.obj;
					return true;
				}
			return false;
		}, 15000);
		// This drops every collected message, matched or not, so later waits see only newer ones.
		mGot.clear();
		return (T) found[0];
	}

	private void login(String id, String pw) throws Exception {
		send(ServiceHandler.MSG_CONNECT, new dsLogin(id, pw, "dev-1"));
	}

	@Test
	public void loginGetsTheOrderListAndAnnouncesIt() throws Exception {
		// A client that registers before any login gets MSG_NOTLOGIN_STAT back.
		send(ServiceHandler.MSG_REGISTER_CLIENT, null);
		assertTrue(waitMsg(ServiceHandler.MSG_NOTLOGIN_STAT) != null);
		login("driver1", "1234");
		nrLogin res = waitReply(nnType.LOGIN);
		assertTrue(res.RESULT);
		assertTrue(Global.Login.IsLogin);
		// Orders below are tagged with this office, "10", or with the partner office "20".
		assertEquals("10", Global.Login.OfcSeq);

		send(ServiceHandler.MSG_SRV_REQ, new nnReq(nnType.Req.sORDLIST, ""));
		nrOrdList list = waitReply(nnType.Req.ORDLIST);
		assertEquals(2, list.get().length);
		// The order list also raises the order notification.
		assertEquals("신규 오더가 있습니다.", notiText(NotiManager.NOTI_ORDER));
	}

	@Test
	public void loginFailuresComeBackToTheClient() throws Exception {
		send(ServiceHandler.MSG_REGISTER_CLIENT, null);
		// a connect without a login is passed over
		send(ServiceHandler.MSG_CONNECT, null);
		login("driver1", "wrong");
		nrLogin res = waitReply(nnType.LOGIN);
		assertFalse(res.RESULT);
		assertEquals("아이디 또는 비밀번호가 맞지 않습니다.", res.Msg);
		assertFalse(Global.Login.IsLogin);

		// Each of these accounts gets its own server answer: MSG_BAD_SRV, a server message, or a
		// new version with code 99.
		login("nobody", "1234");
		assertTrue(waitMsg(ServiceHandler.MSG_BAD_SRV) != null);
		login("notice", "1234");
		assertEquals("서버 점검 중입니다. 잠시 후 접속해 주세요.", ((GsSrvInfo) waitMsg(ServiceHandler.MSG_SRV_MSG).obj).mMsg);
		login("oldver", "1234");
		assertEquals(99, ((GsSrvInfo) waitMsg(ServiceHandler.MSG_NEW_VER).obj).mVerCode);
	}

	private nrNew order(int seq, String ofc) {
		// Every pushed order copies the server's first order, so only seq and office differ. Its
		// from and to names make up the notification text.
		Ord o = mSrv.mData.orders.get(0);
		return new nrNew(seq, o.FROM, o.TO, 0, 0, o.FROMADDR, null, null, null, null, false, false, false,
				o.REG, null, null, o.PRICE, 0, null, null, null, null, null, null, 0, 0, 0, 0, 0, false,
				null, ofc, null, false, null, null, o.FROMSEQ, null);
	}

	@Test
	public void partnerOfficeOrderOverTheShareDayIsNotAnnounced() throws Exception {
		send(ServiceHandler.MSG_REGISTER_CLIENT, null);
		login("driver1", "1234");
		waitReply(nnType.LOGIN);
		// With ShareDay 1 and a MyOrds entry of office 20, a new order of that office reaches the
		// screen but not the notification. An order of office 10 is announced.
		Global.CrCfg.ShareDay = 1;
		Ord shared = new Ord();
		shared.mOfcSeq = "20";
		Global.Data.MyOrds.add(shared);

		mSrv.push(order(2001, "20"));
		assertEquals(2001, ((nrNew) waitReply(nnType.NEW)).mOrder);
		assertNull(notiText(NotiManager.NOTI_ORDER));

		mSrv.push(order(2002, "10"));
		waitReply(nnType.NEW);
		assertEquals("행복치킨->역삼동 200-3 2층", notiText(NotiManager.NOTI_ORDER));
	}

	@Test
	public void penaltyDelaysTheAlarmAndDropsAnAssignedOrder() throws Exception {
		send(ServiceHandler.MSG_REGISTER_CLIENT, null);
		login("driver1", "1234");
		waitReply(nnType.LOGIN);
		// With CallDelay 2 the alarm for a new order is delayed: it is absent right after the NEW
		// reply and appears within 5 seconds.
		Global.CrCfg.Penalty.CallDelay = 2;

		mSrv.push(order(2003, "10"));
		// Order 2003 is assigned to another driver while its alarm is still delayed.
		mSrv.push(new nrAssign(true, 2003, "driver2", false, null, null));
		waitReply(nnType.ASSIGN);
		mSrv.push(order(2004, "10"));
		waitReply(nnType.NEW);
		assertNull(notiText(NotiManager.NOTI_ORDER));
		assertTrue(waitFor(() -> notiText(NotiManager.NOTI_ORDER) != null, 5000));
		// The extra wait lets any late alarm for 2003 post before notifications are counted.
		TestEnv.waitFor(() -> false, 1500);
		// only the unassigned order was announced
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).size());
	}

	@Test
	public void droppedLineReconnectsAndLogsInAgain() throws Exception {
		login("driver1", "1234");
		assertTrue(waitFor(() -> Global.Login.IsLogin, 15000));
		int logins = mSrv.mLogins;
		// The connection is closed from the server side. The service reconnects and logs in again
		// by itself.
		mSrv.drop();
		assertTrue(waitFor(() -> mSrv.mLogins == logins + 1, 20000));
	}

	/** Logs in with pw, which is saved, then restarts the service as the system does. */
	private void stickyRestart(String pw) throws Exception {
		// Counted before login, so the wait below sees exactly the order request this login
		// causes.
		int reqs = mSrv.recv(nnReq.class).size();
		login("driver1", pw);
		// with no screen bound, the service asks for the orders once its login is answered
		assertTrue(waitFor(() -> mSrv.recv(nnReq.class).size() == reqs + 1, 15000));
		mCtl.destroy();
		TestEnv.resetGlobal();
		mCtl = Robolectric.buildService(GsDataService.class).create();
		// A null intent is what a system restart delivers. The new instance then logs in from the
		// files the previous login saved.
		mCtl.get().onStartCommand(null, 0, 1);
	}

	@Test
	public void stickyRestartLogsInFromTheSavedFiles() throws Exception {
		// a refused login: the order list the service asks for is not answered
		int reqs = mSrv.recv(nnReq.class).size();
		// With the wrong password the first login is refused. The rebuilt service still sends one
		// more nnReq, two in all, and no order notification follows.
		stickyRestart("0000");
		assertTrue(waitFor(() -> mSrv.recv(nnReq.class).size() == reqs + 2, 15000));
		assertFalse(waitFor(() -> notiText(NotiManager.NOTI_ORDER) != null, 2000));

		int logins = mSrv.mLogins;
		// With the right password, the restart logs in from the saved files, sets
		// Global.Login.User and starts GPS.
		stickyRestart("1234");
		assertTrue(waitFor(() -> mSrv.mLogins == logins + 1, 15000));
		assertEquals("driver1", Global.Login.User);
		// no screen is bound, so the service asks for the orders itself and announces them
		assertTrue(waitFor(() -> notiText(NotiManager.NOTI_ORDER) != null, 15000));
		assertTrue(Global.Gps != null);
	}

	@Test
	public void serverCommandsWithoutAScreen() throws Exception {
		login("driver1", "1234");
		assertTrue(waitFor(() -> Global.Login.IsLogin, 15000));

		nrCfg cfg = new nrCfg();
		cfg.add(new cfgItem(cfgDefine.CrPenalty.CRP_CALLDELAY, "30"));
		cfg.add(new cfgItem(cfgDefine.Gs.SHAREDAY, "2"));
		// Both pushes are applied to Global with no screen bound. The office state, pushed last,
		// is the one awaited before the config values are checked.
		mSrv.push(cfg);
		mSrv.push(new nrOfcState("대기 3"));
		assertTrue(waitFor(() -> "대기 3".equals(Global.OfcCfg.mOfcState), 10000));
		assertEquals(30, Global.CrCfg.Penalty.CallDelay);
		assertEquals(2, Global.CrCfg.ShareDay);

		// A forced logout stops the service and ends the process; the exit is caught here.
		final boolean[] exited = new boolean[1];
		// Every permission is allowed except exit, which is recorded and turned into a
		// SecurityException so the test JVM keeps running.
		SecurityManager sm = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("exit");
			}
		};
		System.setSecurityManager(sm);
		try {
			mSrv.push(new nrLogout("관리자에 의해 로그아웃 되었습니다."));
			assertTrue(waitFor(() -> exited[0], 10000));
		} finally {
			// Removed in finally, so nothing after this test runs under it.
			System.setSecurityManager(null);
		}
		assertTrue(Global.Login.ForceLogout);
		assertEquals("관리자에 의해 로그아웃 되었습니다.", notiText(NotiManager.NOTI_LOGOUT));
		// After the forced logout, the service stopped itself through the application.
		assertEquals(GsDataService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}

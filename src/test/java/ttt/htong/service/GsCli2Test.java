/*
 * Runs GsCli2 and its ServiceHandler against GsServer. Each test starts a login with tryLogin and
 * reads the server's counts of logins and received messages. The first test uses an inline config
 * with a 1-second probe interval, then stops answering probes to force a reconnect. The second
 * sends one large frame followed by small ones and checks they arrive whole and in order. Each
 * test closes the client in finally, whatever the outcome.
 */
package ttt.htong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.Application;

import java.util.List;

import nn.cli.clientConfig;
import nn.srv.nnAlive;
import nn.srv.nnStoreList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.GsServer;
import ttt.bsvc.gs.TestEnv;
import ttt.htong.gs.Global;

/** Liveness check: an answered probe keeps the line, an unanswered one makes the client reconnect. */
@RunWith(RobolectricTestRunner.class)
public class GsCli2Test {
	@Test
	public void unansweredAliveProbeReconnects() throws Exception {
		GsServer srv = GsServer.get();
		// Probes are answered at first, so the line stays up. The finally block sets this back for
		// the next user of GsServer.get().
		srv.mAnswerAlive = true;
		TestEnv.resetGlobal();
		Application app = RuntimeEnvironment.getApplication();
		Global.init(app);
		clientConfig cfg = clientConfig.fromString(
				"<client><SelectInterval>3</SelectInterval><ServerAliveInterval>1</ServerAliveInterval><ReconnectInterval>1</ReconnectInterval></client>");
		GsCli2 cli = new GsCli2(cfg, app);
		ServiceHandler sh = new ServiceHandler(cli, app, new NotiManager(app, "t"));
		// setSH links the client to its handler only after both exist, since each takes the other.
		cli.setSH(sh);
		try {
			int logins = srv.mLogins;
			int probes = srv.recv(nnAlive.class).size();
			sh.tryLogin(new dsLogin("driver1", "1234", "dev-1"));
			// Three answered probes with only one login show that the line was kept.
			assertTrue(waitFor(() -> srv.recv(nnAlive.class).size() >= probes + 3, 20000));
			assertEquals(logins + 1, srv.mLogins);

			srv.mAnswerAlive = false;
			// Once probes go unanswered, the client drops the line and logs in again, raising the
			// count by one more.
			assertTrue(waitFor(() -> srv.mLogins == logins + 2, 20000));
		} finally {
			srv.mAnswerAlive = true;
			cli.close();
		}
	}

	@Test
	public void framesGoOutWholeAndInOrder() throws Exception {
		GsServer srv = GsServer.get();
		TestEnv.resetGlobal();
		Application app = RuntimeEnvironment.getApplication();
		Global.init(app);
		GsCli2 cli = new GsCli2(clientConfig.fromResource(app), app);
		ServiceHandler sh = new ServiceHandler(cli, app, new NotiManager(app, "t"));
		cli.setSH(sh);
		try {
			int logins = srv.mLogins;
			sh.tryLogin(new dsLogin("driver1", "1234", "dev-1"));
			assertTrue(waitFor(() -> srv.mLogins == logins + 1, 15000));
			int before = srv.recv(nnStoreList.class).size();
			// more than one write of the socket takes, then many small frames right after it
			String big = "7".repeat(8 << 20);
			// big holds 8 << 20 = 8,388,608 characters, far more than one socket write. The 40
			// frames follow at once, so any interleaving or split would show.
			cli.writeUTF(new nnStoreList(big).toString());
			for (int i = 0; i < 40; i++)
				cli.writeUTF(new nnStoreList("s" + i).toString());
			assertTrue(waitFor(() -> srv.recv(nnStoreList.class).size() == before + 41, 20000));
			List<nnStoreList> got = srv.recv(nnStoreList.class);
			// Frames are matched by position from before: the big one first, then s0 to s39.
			assertEquals(big, got.get(before).mStoreSeq);
			for (int i = 0; i < 40; i++)
				assertEquals("s" + i, got.get(before + 1 + i).mStoreSeq);
		} finally {
			cli.close();
		}
	}
}

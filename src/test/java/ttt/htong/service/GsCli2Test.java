package ttt.htong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.Application;

import nn.cli.clientConfig;
import nn.srv.nnAlive;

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
		srv.mAnswerAlive = true;
		TestEnv.resetGlobal();
		Application app = RuntimeEnvironment.getApplication();
		Global.init(app);
		clientConfig cfg = clientConfig.fromString(
				"<client><SelectInterval>3</SelectInterval><ServerAliveInterval>1</ServerAliveInterval><ReconnectInterval>1</ReconnectInterval></client>");
		GsCli2 cli = new GsCli2(cfg, app);
		ServiceHandler sh = new ServiceHandler(cli, app, new NotiManager(app, "t"));
		cli.setSH(sh);
		try {
			int logins = srv.mLogins;
			int probes = srv.recv(nnAlive.class).size();
			sh.tryLogin(new dsLogin("driver1", "1234", "dev-1"));
			assertTrue(waitFor(() -> srv.recv(nnAlive.class).size() >= probes + 3, 20000));
			assertEquals(logins + 1, srv.mLogins);

			srv.mAnswerAlive = false;
			assertTrue(waitFor(() -> srv.mLogins == logins + 2, 20000));
		} finally {
			srv.mAnswerAlive = true;
			cli.close();
		}
	}
}

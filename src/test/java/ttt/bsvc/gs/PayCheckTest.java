/*
 * Checks that a driver login makes the app resend card approvals that have not been sent yet. The
 * test stores one approval row with udDbAuth and one card-auth row through cardHelper, then
 * watches what PayServer records and which nnCdAuthRetry messages the dispatch server receives.
 * auth and cdRows each open a read-only database, read one value and close it, so every poll
 * inside waitFor reads the current rows. The card-auth row is deleted only after a second login.
 */
package ttt.bsvc.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.Application;

import nn.srv.nnCdAuthInfo3;
import nn.srv.nnCdAuthRetry;
import nn.util.cardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.PayServer;
import ttt.pay.PayTest;
import ttt.pay.isp2.GlobalPay;
import ttt.pay.van.udDbAuth;
import ttt.pay.van.vanResponse;

/** Re-sending of unsent card approvals, which Main starts after a login. */
@RunWith(RobolectricTestRunner.class)
public class PayCheckTest extends AppTest {
	private static vanResponse auth(int seq) throws Exception {
		udDbAuth db = GlobalPay.Db.getReadOnly(RuntimeEnvironment.getApplication());
		vanResponse r = db.getAuth(seq);
		db.close();
		return r;
	}

	private static int cdRows(int local) {
		udDbAuth db = GlobalPay.Db.getReadOnly(RuntimeEnvironment.getApplication());
		int n = db.qryInt("select count(*) from CDAUTHINFO where SEQ=" + local);
		db.close();
		return n;
	}

	@Test
	public void unsentApprovalsGoToThePaymentServersAndAcknowledgedCardAuthsAreDeleted() throws Exception {
		PayServer.start();
		Application app = RuntimeEnvironment.getApplication();
		udDbAuth db = GlobalPay.Db.getDb(app);
		vanResponse a = PayTest.approval("40000001");
		a.mIsCode = "0100";
		a.mAcCode = "0200";
		int seq = db.insert(a, PayTest.store());
		db.close();
		int local = cardHelper.save2LocDb(new nnCdAuthInfo3("S1", 1001, "BBR", "261215134500", "40000002", "비씨카드",
				"94101234****1237", "비씨카드", "TR1", "정상승인", null, null, null, 9000, null, "JTNET", 0), app);
		// The list sizes are taken before login, so the assertions below read only the entries
		// this run adds and skip any recorded earlier.
		int regs = PayServer.mRegs.size();
		int oks = PayServer.mOkApprovals.size();

		assertTrue(loginAsDriver1());
		assertTrue(waitFor(() -> {
			try {
				vanResponse r = auth(seq);
				// Both flags on the stored row must be set before PayServer's lists are checked. A
				// failed read counts as not done yet.
				return r.mRegSrv && r.mRegPts;
			} catch (Exception e) {
				return false;
			}
		}, 10000));
		assertEquals("40000001", PayServer.mRegs.get(regs).get("authno"));
		assertEquals("0100", PayServer.mRegs.get(regs).get("iscode"));
		assertEquals("0200", PayServer.mRegs.get(regs).get("accode"));
		assertEquals("40000001", PayServer.mOkApprovals.get(oks).getString("approvalNo"));
		assertTrue(waitFor(() -> mSrv.recv(nnCdAuthRetry.class).stream().anyMatch(r -> r.mData.get(0).mLocalSeq == local), 10000));
		// The retry has been sent, but the row is still there: the server's acknowledgement alone
		// does not delete it.
		assertEquals(1, cdRows(local));

		// the server's reply is applied at the next run, after the next login
		waitFor(() -> false, 1000);
		login("driver1", "1234");
		assertTrue(waitFor(() -> cdRows(local) == 0, 10000));
	}
}

/*
 * Exercises the payment code under Robolectric: the local approval database, the upload of
 * approvals to the payment server, the OkcheckModule account calls, the card-payment controller's
 * handler replies, and the Intent round trip to the payment app. The static helpers approval() and
 * store() build one successful approval and one shop, which the tests feed to the code under test.
 * count() walks a cursor to its end and closes it. Every test that sends requests out of the
 * process calls PayServer.start() before its first request; the others use only the app's database
 * and Activity shadows.
 */
package ttt.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nn.srv.nnCdAuthInfo3;
import nn.util.cardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.PayServer;
import ttt.bsvc.gs.TestEnv;
import ttt.htong.gs.Global;
import ttt.pay.isp1.srvData;
import ttt.pay.isp2.GlobalPay;
import ttt.pay.payapp.PayappCardAccountController;
import ttt.pay.payapp.PayappData;
import ttt.pay.udid.NotSetRequiredDataException;
import ttt.pay.udid.OkcheckApprovalSource;
import ttt.pay.udid.OkcheckModule;
import ttt.pay.udid.OkcheckModuleFactory;
import ttt.pay.udid.OkcheckRegistData;
import ttt.pay.udid.OkcheckRegistResult;
import ttt.pay.util.cmUtil;
import ttt.pay.van.AuthCursor;
import ttt.pay.van.htIsp1;
import ttt.pay.van.ispCallType;
import ttt.pay.van.requestType;
import ttt.pay.van.udDbAuth;
import ttt.pay.van.vanFrInfo;
import ttt.pay.van.vanResponse;
import ttt.pay.van.vanType;

/** Approval store, Okcheck, Payapp and the payment app call. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Builds a successful approval of 11000 dated one minute before now in the 12-digit
	 * yyMMddHHmmss form; authNo may be null when only that timestamp is wanted, as the
	 * OkcheckModule test does.
	 */
	public static vanResponse approval(String authNo) {
		vanResponse r = new vanResponse();
		r.mSuc = true;
		r.mAuthNo = authNo;
		r.mAuthDate = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis() - 60000));
		r.mTotal = 11000;
		r.mCardNo = "94101234****1237";
		r.mIsName = "비씨카드";
		r.mHal = "00";
		r.mReqType = requestType.bcRequest;
		r.mCmt2 = "1001";
		return r;
	}

	/**
	 * A shop with mUdId set; the tests only check that its name comes back through getBiz.
	 */
	public static vanFrInfo store() {
		vanFrInfo fi = new vanFrInfo("행복치킨", "1000000001", "1515127556", "홍길동", "1515127556", "02-555-0101", "서울시", null);
		fi.mUdId = "gsstore1";
		return fi;
	}

	/**
	 * Counts rows by moving from the first row to past the last. moveFirst returning false on an
	 * empty cursor gives 0. The cursor is closed here, so the caller can't use it afterwards.
	 */
	private static int count(AuthCursor c) throws Exception {
		int n = 0;
		for (boolean ok = c.moveFirst(); ok && !c.isAfterLast(); c.moveToNext()) n++;
		c.close();
		return n;
	}

	@Test
	public void approvalStoreInsertsQueriesAndMarksSent() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		udDbAuth db = GlobalPay.Db.getDb(app);
		vanResponse a = approval("30000001");
		// insert stores the approval together with its shop and is expected to return the new
		// row's seq, a positive number.
		int seq = db.insert(a, store());
		assertTrue(seq > 0);
		vanResponse r = db.getAuth(seq);
		// The date is expected back converted by cmUtil.v2hDate rather than as the 12-digit string
		// that went in. The masked card number comes back grouped by hyphens: 94101234****1237
		// becomes 9410-1234-****-1237.
		assertEquals(cmUtil.v2hDate(a.mAuthDate), r.mAuthDate);
		assertEquals("9410-1234-****-1237", r.mCardNo);
		assertEquals(requestType.bcRequest, r.mReqType);
		assertEquals("행복치킨", db.getBiz(seq).mName);
		// A new row counts as unsent. regDone alone leaves it unsent; only after regUdDone as well
		// does getUnsended drop it, so both marks are needed.
		assertEquals(1, count(db.getUnsended()));
		db.regDone(seq);
		assertEquals(1, count(db.getUnsended()));
		db.regUdDone(seq);
		assertEquals(0, count(db.getUnsended()));
		// The writable handle is closed before cardHelper writes, and the check after that opens
		// the database read-only.
		db.close();

		nnCdAuthInfo3 ci = new nnCdAuthInfo3("S1", 1001, "BBR", "261215134500", "30000001", "비씨카드", "94101234****1237",
				"비씨카드", "TR1", "정상승인", null, null, null, 11000, null, "JTNET", 0);
		// save2LocDb is expected to return the local seq of the saved card approval. getCdUnsended
		// should list that approval first, with the same SEQ and approval number.
		int local = cardHelper.save2LocDb(ci, app);
		assertTrue(local > 0);
		db = GlobalPay.Db.getReadOnly(app);
		AuthCursor c = db.getCdUnsended();
		assertTrue(c.moveFirst());
		assertEquals(local, c.getInt("SEQ"));
		assertEquals("30000001", c.getString("AUTHNO"));
		c.close();
		db.close();
	}

	@Test
	public void paymentServerTakesAListOfApprovals() throws Exception {
		PayServer.start();
		// Global is initialised after the payment server starts and before srvData sends anything.
		Global.init(RuntimeEnvironment.getApplication());
		ArrayList<vanResponse> l = new ArrayList<vanResponse>();
		l.add(approval("30000011"));
		l.add(approval("30000012"));
		// Two valid approvals are accepted together. Setting only the second one's total to 0
		// makes the same call return false, so one bad entry fails the whole batch.
		assertTrue(srvData.sendToSrv(l));
		l.get(1).mTotal = 0;
		assertFalse(srvData.sendToSrv(l));
	}

	@Test
	public void okcheckChecksRegistersLooksUpAndTakesApprovals() throws Exception {
		PayServer.start();
		OkcheckModule ok = OkcheckModuleFactory.createOkcheckModule("example_client", "YOUR_OKCHECK_API_KEY");
		// idCheck succeeds while the id is free. After registUser it fails, and registering the
		// same data again fails as well.
		assertTrue(ok.idCheck("gsdriver9").isSuccess());
		OkcheckRegistData d = new OkcheckRegistData();
		d.setUserID("gsdriver9");
		d.setUserPasswd("pw9");
		d.setRegNum("120-81-00092");
		OkcheckRegistResult reg = ok.registUser("gsparent", d);
		assertTrue(reg.getMessage(), reg.isSuccess());
		// The expected TID is T followed by the registration number's digits without hyphens:
		// 120-81-00092 gives T1208100092.
		assertEquals("T1208100092", reg.getTid());
		assertFalse(ok.idCheck("gsdriver9").isSuccess());
		assertFalse(ok.registUser("gsparent", d).isSuccess());
		// the business number is not required
		OkcheckRegistData d2 = new OkcheckRegistData();
		d2.setUserID("gsdriver8");
		d2.setUserPasswd("pw8");
		assertTrue(ok.registUser("gsparent", d2).isSuccess());
		// Lookups by user id and by the hyphen-free registration number, in both the plain and the
		// Ver2 call, find the first account. An unknown number gives an unsuccessful result, not
		// an exception.
		assertEquals("T1208100092", ok.accountInfoForUserID("gsdriver9").getTid());
		assertEquals("gsdriver9", ok.accountInfoForRegNumVer2("1208100092").getPayappID());
		assertEquals("gsdriver9", ok.accountInfoForRegNum("1208100092").getPayappID());
		assertFalse(ok.accountInfoForRegNum("0000000000").isSuccess());
		// An empty user id is refused by throwing NotSetRequiredDataException, whose message names
		// the missing field, instead of returning a failed result. assertTrue(false) fails the
		// test if nothing is thrown.
		try {
			ok.idCheck("");
			assertTrue(false);
		} catch (NotSetRequiredDataException e) {
			assertEquals("userid", e.getMessage());
		}

		OkcheckApprovalSource a = new OkcheckApprovalSource();
		a.setApprovalMobile("010-1234-5678");
		a.setApprovalNum("30000002");
		a.setReqTotal(11000);
		// approval(null) is used only for its timestamp: now less one minute, as yyMMddHHmmss.
		String now = approval(null).mAuthDate;
		a.setApprovalDate(cmUtil.v2hDate(now));
		// The date must be sent in the 12-digit form. The v2hDate form is rejected with a message,
		// and the same source then passes once the raw string is set.
		assertEquals("dateTime 값이 올바르지 않습니다.", ok.registApprovalSource(a).getMessage());
		a.setApprovalDate(now);
		assertTrue(ok.registApprovalSource(a).isSuccess());
	}

	@Test
	public void payappCardPaymentAndStatusComeBackThroughTheHandler() throws Exception {
		PayServer.start();
		List<Message> got = new ArrayList<Message>();
		// The handler runs on the main looper and keeps a copy of each message, because the Looper
		// recycles the Message it dispatched once handleMessage returns, which would clear what
		// and obj.
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				got.add(Message.obtain(m));
			}
		};
		PayappData d = new PayappData("gsdriver1", "배달료", "15000", "010-1234-5678", null, "1001", null);
		PayappCardAccountController pc = new PayappCardAccountController();
		// With expiry 3012 the payment is expected to succeed with state 1 and a receipt URL
		// ending in the returned mul_no. The reply arrives as one message whose what is
		// PAYAPP_CARD_RESULT, with the result in obj.
		pc.requestCardAccount(d, "9410123412341237", "3012", 3, h);
		assertTrue(TestEnv.waitFor(() -> got.size() == 1, 10000));
		assertEquals(PayappCardAccountController.PAYAPP_CARD_RESULT, got.get(0).what);
		PayappCardAccountController.CardAccountResult r = (PayappCardAccountController.CardAccountResult) got.get(0).obj;
		assertEquals("1", r.getState());
		assertEquals("https://api.payapp.kr/CST/" + r.getMul_no(), r.getCSTURL());

		// With expiry 2001 the same request comes back with state 0 and an error message instead.
		pc.requestCardAccount(d, "9410123412341237", "2001", 0, h);
		assertTrue(TestEnv.waitFor(() -> got.size() == 2, 10000));
		r = (PayappCardAccountController.CardAccountResult) got.get(1).obj;
		assertEquals("0", r.getState());
		assertEquals("유효기간이 지난 카드입니다.", r.getErrorMessage());

		// The status query reuses mul_no from the first, successful payment, and its answer
		// arrives with what set to MESSAGE_CARD_ST.
		pc.requestCardst("gsdriver1", ((PayappCardAccountController.CardAccountResult) got.get(0).obj).getMul_no(), null, "01012345678", h);
		assertTrue(TestEnv.waitFor(() -> got.size() == 3, 10000));
		assertEquals(PayappCardAccountController.MESSAGE_CARD_ST, got.get(2).what);
	}

	@Test
	public void paymentAppCallCarriesTheParametersBothWays() {
		Activity atv = Robolectric.buildActivity(Activity.class).setup().get();
		htIsp1.Param p = new htIsp1.Param("udauth", "행복치킨", "100-00-00001", "홍길동", "02-555-0101", "서울시", null,
				vanType.JTNET, "1515127556", 11000, 10000, 1000, ispCallType.auth, "배달", null, null, "driver1", "cmt1", "1001", null, null);
		// ispCall returns null when it started the payment app and a message string otherwise. The
		// started Intent is read back from the Activity's shadow.
		assertNull(htIsp1.ispCall(atv, 7, p));
		Intent call = shadowOf(atv).getNextStartedActivityForResult().intent;
		assertEquals("ttt.pay.isp1.MainActivity", call.getComponent().getClassName());
		// getCallParam rebuilds a Param from the Intent. The business number 100-00-00001 is
		// expected back without hyphens, as 1000000001.
		htIsp1.Param back = htIsp1.getCallParam(call);
		assertEquals("1000000001", back.BizId);
		assertEquals(vanType.JTNET, back.Van);
		assertEquals(11000, back.Total);
		assertEquals(ispCallType.auth, back.CallType);
		assertTrue(back.isValid());

		// Invalid fields are tried one at a time on the same Param: the VAN is restored before
		// CatId is blanked. A CatId of a single space counts as missing.
		p.Van = vanType.none;
		assertEquals("밴사가 지정되지 않았습니다.", htIsp1.ispCall(atv, 7, p));
		p.Van = vanType.JTNET;
		p.CatId = " ";
		assertEquals("단말기번호가 없습니다.", htIsp1.ispCall(atv, 7, p));

		vanResponse r = approval("30000003");
		r.mVan = vanType.JTNET;
		// setReturn is expected to set RESULT_OK and put the approval in the result Intent.
		// getReturn turns that Intent back into a vanResponse with the approval number, VAN,
		// request type and total intact.
		htIsp1.setReturn(atv, r);
		assertEquals(Activity.RESULT_OK, shadowOf(atv).getResultCode());
		vanResponse got = htIsp1.getReturn(shadowOf(atv).getResultIntent());
		assertEquals("30000003", got.mAuthNo);
		assertEquals(vanType.JTNET, got.mVan);
		assertEquals(requestType.bcRequest, got.mReqType);
		assertEquals(11000, got.mTotal);
	}
}

/*
 * Runs card approvals and cancels through JtnVan and checks the vanResponse handed to its
 * callback. approve() sends one request for a card's track 2 and a total, signed with a blank
 * bitmap. The callback's result goes through a blocking queue, and the test waits up to ten
 * seconds for it; a null from poll means the callback never ran. The time test moves the default
 * time zone and always restores it in finally, so later tests see the zone they started with.
 */
package ttt.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ttt.pay.isp2.JtnVan;
import ttt.pay.van.authStep;
import ttt.pay.van.inputType;
import ttt.pay.van.requestType;
import ttt.pay.van.vanResponse;

/** VAN card approval and cancel through JtnVan and the VAN library's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VanTest {
	/**
	 * A blank 200×100 bitmap used as the signature; passing null instead makes a request fail, as
	 * the first test shows.
	 */
	private final Bitmap mSign = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

	private vanResponse approve(String track2, int total) throws Exception {
		LinkedBlockingQueue<vanResponse> q = new LinkedBlockingQueue<vanResponse>();
		new JtnVan("GS0001", 1).requestBc(inputType.card, null, "TR1", "1000000001", "1515127556", total, 3, track2, mSign, 0,
				null, "cmt1", "1001", (step, res) -> {
					// Only the aferRequest step is expected to carry a result back.
					assertEquals(authStep.aferRequest, step);
					q.add(res);
				});
		return q.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void failedRequestOrCancelStillReportsItsEnd() throws Exception {
		// no signature: the request can't be made, and the caller is told so
		LinkedBlockingQueue<authStep> q = new LinkedBlockingQueue<authStep>();
		new JtnVan("GS0001", 1).requestBc(inputType.card, null, "TR3", "1000000001", "1515127556", 5000, 0,
				"9410123412341237=3012", null, 0, null, null, "1001", (step, res) -> q.add(step));
		// Without a signature, neither the approval nor the cancel can be made. The callback is
		// still expected to be called, with authStep.none, rather than never.
		assertEquals(authStep.none, q.poll(10, TimeUnit.SECONDS));
		new JtnVan("GS0001", 1).cancelBc(inputType.card, null, "TR4", "1000000001", "1515127556", 5000, 0,
				"9410123412341237=3012", "10000001", "261215120000", null, 0, null, null, "1001", (step, res) -> q.add(step));
		assertEquals(authStep.none, q.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void approvalComesBackWithTheFrameValuesInTwentyFourHourTime() throws Exception {
		TimeZone tz = TimeZone.getDefault();
		// a zone where it is 15 o'clock now, so a 12-hour clock would show 03
		int utc = Integer.parseInt(new SimpleDateFormat("H") {{ setTimeZone(TimeZone.getTimeZone("UTC")); }}.format(new Date()));
		int off = 15 - utc > 14 ? 15 - utc - 24 : 15 - utc;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", off)));
		try {
			vanResponse r = approve("9410123412341237=3012", 11000);
			assertTrue(r.mSuc);
			assertEquals("정상승인", r.mMsg1);
			assertEquals(requestType.bcRequest, r.mReqType);
			assertEquals(11000, r.mTotal);
			// The installment count 3 is expected back as the two-digit 03.
			assertEquals("03", r.mHal);
			assertEquals("94101234****1237", r.mCardNo);
			assertEquals("비씨카드", r.mIsName);
			assertEquals("TR1", r.mTrKey);
			assertEquals(12, r.mAuthDate.length());
			// Characters 6–8 of yyMMddHHmmss are the hour. 16 is accepted too, in case the hour
			// turns during the request.
			assertTrue(r.mAuthDate.substring(6, 8), r.mAuthDate.substring(6, 8).matches("1[56]"));
		} finally {
			TimeZone.setDefault(tz);
		}
	}

	@Test
	public void badNumberOrExpiredCardIsDeclined() throws Exception {
		// This number differs from the accepted one only in its last, check, digit.
		vanResponse r = approve("9410123412341234=3012", 5000);
		assertFalse(r.mSuc);
		assertEquals("카드번호 오류", r.mMsg1);
		// Expiry 2001 is expected to be declined as already past.
		r = approve("9410123412341237=2001", 5000);
		assertFalse(r.mSuc);
		assertEquals("유효기간 경과", r.mMsg1);
	}

	@Test
	public void cancelNamesTheOriginalApproval() throws Exception {
		// The cancel names the approval number and date of an approval just made for the same card
		// and amount. It is expected back as bcCancel with the same total.
		vanResponse a = approve("5410123412341235=3012", 22000);
		LinkedBlockingQueue<vanResponse> q = new LinkedBlockingQueue<vanResponse>();
		new JtnVan("GS0001", 1).cancelBc(inputType.card, null, "TR2", "1000000001", "1515127556", 22000, 0,
				"5410123412341235=3012", a.mAuthNo, a.mAuthDate, mSign, 0, null, null, "1001", (step, res) -> q.add(res));
		vanResponse c = q.poll(10, TimeUnit.SECONDS);
		assertTrue(c.mSuc);
		assertEquals("정상취소", c.mMsg1);
		assertEquals(requestType.bcCancel, c.mReqType);
		assertEquals("마스터카드", c.mIsName);
		assertEquals(22000, c.mTotal);
	}
}

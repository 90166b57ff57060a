/*
 * Opens each screen the way Main opens it, through a menu item or an order-list action, and checks
 * what the screen shows or sends. When Main starts an activity, the test builds it with
 * Robolectric from the intent Main started. Dispatch-server traffic is read from mSrv, which
 * AppTest provides along with mMain, mCtl and the login helpers. The map tests use GeoServer for
 * address lookups. Because the WebView loads nothing, they follow what the map does by the last
 * URL it loaded, which is the javascript: call the activity pushed into the page.
 */
package ttt.bsvc.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ttt.bsvc.gs.TestEnv.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nn.srv.nnPpayCancel;
import nn.srv.nnPpayReq;
import nn.srv.nnReq;
import nn.srv.nnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.GeoServer;
import ttt.htong.gps.MapActivity;
import ttt.htong.gs.FlignTestActivity;
import ttt.htong.gs.Global;
import ttt.htong.gs.OptionActivity;
import ttt.htong.gs.PapReceiptActivity;
import ttt.htong.gs.SearchDoneActivity;
import ttt.htong.gs.pref.prefConst;

/** The screens, each opened from where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {
	/**
	 * Takes the oldest started intent off Robolectric's queue, so each call consumes one. When
	 * none is left the result is null.
	 */
	private Intent nextActivity() {
		return shadowOf(mMain).getNextStartedActivity();
	}

	/** Picks an entry of the order menu of the list's order at pos. */
	private void orderMenu(int pos, int item) {
		// A click on the list row opens an alert of order actions. As the tests use them, item 0
		// opens the map, 1 the mobile payment dialog and 2 the store info.
		shadowOf(list()).performItemClick(pos);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** The store info dialog, once the server's reply has opened it. */
	private Dialog storeDlg(String name) {
		// The dialog appears only after the server answers, so it is polled by its name field.
		// Matching the name also tells it apart from an older store dialog that is still the
		// latest one.
		assertTrue(waitFor(() -> {
			TextView t = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.storeinfo_name);
			return t != null && name.equals(t.getText().toString());
		}, 10000));
		return ShadowDialog.getLatestDialog();
	}

	private String jsAfterPageLoad(MapActivity map) {
		WebView wv = (WebView) map.findViewById(R.id.mapview);
		// The page must have been requested first. onPageFinished is then called by hand, and what
		// the activity does in response shows up as its next loaded javascript: URL.
		assertEquals("http://map2.gs-service.example/gs", shadowOf(wv).getLastLoadedUrl());
		shadowOf(wv).getWebViewClient().onPageFinished(wv, "http://map2.gs-service.example/gs");
		return shadowOf(wv).getLastLoadedUrl();
	}

	@Test
	public void optionsColourFlingDefaultsAndTestScreen() {
		// Main's menu item 1 starts OptionActivity. Item 2, used below, starts SearchDoneActivity.
		shadowOf(mMain).clickMenuItem(1);
		OptionActivity opt = Robolectric.buildActivity(OptionActivity.class, nextActivity()).setup().get();
		opt.onPreferenceTreeClick(opt.getPreferenceScreen(), opt.findPreference("pf_listtext"));
		// This picks the third colour of the choice dialog. The preference stores it as an ARGB
		// int, and the summary shows it as eight hex digits.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(opt);
		assertEquals(0xFFE53935, sp.getInt("pf_listtext", 0));
		assertEquals("색: FFE53935", opt.findPreference("pf_listtext").getSummary());

		// Both listeners are called with a null preference, so they must not read their argument.
		opt.findPreference("prefFlingDefault").getOnPreferenceClickListener().onPreferenceClick(null);
		assertEquals(prefConst.FlingVelocity, sp.getInt("prefFlingVel", 0));
		opt.findPreference("prefTest").getOnPreferenceClickListener().onPreferenceClick(null);
		assertEquals(FlignTestActivity.class.getName(), shadowOf(opt).getNextStartedActivity().getComponent().getClassName());

		// back on Main the list uses the colour, and prefinfo keeps it for the service's restart
		mCtl.pause().resume();
		assertEquals(0xFFE53935, Global.pref.listTextColor);
		// Rebuilding Global.pref from the prefinfo file proves the colour was written to the file,
		// not just kept in memory.
		Global.pref = new Global.prefInfo();
		Global.pref.fromString(Global.util.readFileText(mMain.getFilesDir() + "/prefinfo", false));
		assertEquals(0xFFE53935, Global.pref.listTextColor);
	}

	@Test
	public void completedOrdersAreAskedAndListed() {
		assertTrue(loginAsDriver1());
		shadowOf(mMain).clickMenuItem(2);
		SearchDoneActivity done = Robolectric.buildActivity(SearchDoneActivity.class, nextActivity()).setup().get();
		ListView sb = (ListView) done.findViewById(R.id.sb_list);
		assertTrue(waitFor(() -> sb.getCount() == 1, 10000));
		// The last nnReq must be the COMPLETE request the done screen sends when it opens. The
		// reply's one row fills the list.
		assertEquals(nnType.Req.COMPLETE, mSrv.recv(nnReq.class).get(mSrv.recv(nnReq.class).size() - 1).REQ);
	}

	@Test
	public void mobilePaymentChecksTheAmountThenSendsTheRequestOrTheCancel() {
		assertTrue(loginAsDriver1());
		orderMenu(0, 1);
		Dialog ppay = ShadowDialog.getLatestDialog();
		EditText price = (EditText) ppay.findViewById(R.id.ppay_input_price);
		// The dialog starts with the order's price. An empty amount and one under 1000 each raise
		// an alert and send nothing. Only 15000 reaches the server, as an nnPpayReq for order
		// 1001.
		assertEquals("18000", price.getText().toString());
		price.setText("");
		ppay.findViewById(R.id.ppay_input_ok).performClick();
		assertEquals("금액을 입력하지 않았습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		price.setText("500");
		ppay.findViewById(R.id.ppay_input_ok).performClick();
		assertEquals("금액은 1,000원이상 입력하셔야 됩니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		price.setText("15000");
		ppay.findViewById(R.id.ppay_input_ok).performClick();
		assertTrue(waitFor(() -> mSrv.recv(nnPpayReq.class).size() == 1, 10000));
		assertEquals(1001, mSrv.recv(nnPpayReq.class).get(0).Ord);
		assertEquals(15000, mSrv.recv(nnPpayReq.class).get(0).Price);

		orderMenu(0, 1);
		// Opening the dialog again and pressing the auth-cancel button sends nnPpayCancel instead
		// of a request.
		ShadowDialog.getLatestDialog().findViewById(R.id.ppay_input_authcancel).performClick();
		assertTrue(waitFor(() -> mSrv.recv(nnPpayCancel.class).size() == 1, 10000));
		// The recorded messages are cleared when the test ends.
		mSrv.mRecv.clear();
	}

	@Test
	public void storeInfoOpensTheMapOrAGeoIntentOrSaysThereAreNoCoordinates() {
		assertTrue(loginAsDriver1());
		orderMenu(0, 2);
		Dialog dlg = storeDlg("행복치킨");
		dlg.findViewById(R.id.storeinfo_addr).performClick();
		// By default a click on the address opens MapActivity in STORELONLAT mode with the store's
		// coordinates.
		Intent map = nextActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("STORELONLAT", map.getStringExtra("MODE"));
		assertEquals(37.5005, map.getDoubleExtra("LAT", 0), 1e-9);

		// With OtherMap set, and an activity registered for geo: view intents, the same click
		// starts a geo: intent instead. Its coordinates have six decimals, so 37.5005 becomes
		// 37.500500, with latitude first.
		Global.pref.OtherMap = true;
		ComponentName maps = new ComponentName("other.maps", "other.maps.View");
		shadowOf(mMain.getPackageManager()).addActivityIfNotPresent(maps);
		IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
		geo.addDataScheme("geo");
		geo.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(mMain.getPackageManager()).addIntentFilterForActivity(maps, geo);
		dlg.findViewById(R.id.storeinfo_addr).performClick();
		assertTrue(nextActivity().getData().toString().startsWith("geo:37.500500,127.036500?q="));

		orderMenu(1, 2);
		storeDlg("동부분식").findViewById(R.id.storeinfo_addr).performClick();
		// The second order's store has no coordinates, so only a toast appears.
		assertEquals("정식주소(좌표) 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapShowsTheGuestMovesTheDriverAndSearchesAnAddress() throws Exception {
		GeoServer.start();
		assertTrue(loginAsDriver1());
		orderMenu(0, 0);
		MapActivity map = Robolectric.buildActivity(MapActivity.class, nextActivity()).setup().get();
		// The first order has a guest position, so addGuest2 gets longitude, latitude and then the
		// address.
		assertTrue(jsAfterPageLoad(map).startsWith("javascript:addGuest2(127.040100, 37.502100, '역삼동 200-3 2층'"));
		// updateGsLonLat is static and reaches the open map. The short wait lets its posted work
		// run, after which showGs carries the driver's new position.
		MapActivity.updateGsLonLat(127.1, 37.6, true);
		waitFor(() -> false, 100);
		assertEquals("javascript:showGs(127.100000,37.600000,'')", shadowOf((WebView) map.findViewById(R.id.mapview)).getLastLoadedUrl());

		// the second order has no guest position: the map opens with the address search
		orderMenu(1, 0);
		MapActivity map2 = Robolectric.buildActivity(MapActivity.class, nextActivity()).setup().get();
		map2.findViewById(R.id.map_btn_search).performClick();
		WebView wv = (WebView) map2.findViewById(R.id.mapview);
		// The search looks the address up through GeoServer and places the point it finds with
		// addGuest2.
		assertTrue(waitFor(() -> shadowOf(wv).getLastLoadedUrl().startsWith("javascript:addGuest2(127.100100, 37.513300"), 10000));
		((EditText) map2.findViewById(R.id.map_edt_addr)).setText("없는 주소");
		// An address GeoServer cannot resolve ends in a toast, not a map call.
		map2.findViewById(R.id.map_btn_search).performClick();
		assertTrue(waitFor(() -> "위치를 찾을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	@Test
	public void mapShowsAStoreByItsPosition() throws Exception {
		GeoServer.start();
		// These are the extras the store-info click puts on its intent. In STORELONLAT mode the
		// page gets showTarget with the address before the name.
		Intent i = new Intent(mMain, MapActivity.class);
		i.putExtra("SEARCH", "잠실동 300 아파트 5동");
		i.putExtra("MODE", "STORELONLAT");
		i.putExtra("LON", 127.0365);
		i.putExtra("LAT", 37.5005);
		i.putExtra("NAME", "행복치킨");
		i.putExtra("ADDR", "서울시 강남구");
		MapActivity map = Robolectric.buildActivity(MapActivity.class, i).setup().get();
		assertEquals("javascript:showTarget(127.036500, 37.500500, '서울시 강남구', '행복치킨' )", jsAfterPageLoad(map));
		// an address search with no order names the place by the address
		map.findViewById(R.id.map_btn_search).performClick();
		WebView wv = (WebView) map.findViewById(R.id.mapview);
		assertTrue(waitFor(() -> shadowOf(wv).getLastLoadedUrl().startsWith("javascript:addGuest2(127.100100, 37.513300, '잠실동 300"), 10000));
	}

	@Test
	public void receiptShowsItsUrlAndClosesWithoutOne() {
		Intent i = new Intent(mMain, PapReceiptActivity.class);
		i.putExtra("URL", "https://api.payapp.kr/receipt/1");
		PapReceiptActivity r = Robolectric.buildActivity(PapReceiptActivity.class, i).setup().get();
		assertEquals("https://api.payapp.kr/receipt/1",
				shadowOf((WebView) r.findViewById(R.id.wvPapReceipt)).getLastLoadedUrl());
		// Built without an intent, the activity has no URL and finishes at once.
		assertTrue(Robolectric.buildActivity(PapReceiptActivity.class).setup().get().isFinishing());
	}
}

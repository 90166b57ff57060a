/*
 * Loads the asset configs and checks their parsed values and the lookup rules of
 * ttt.pay.config.config. It then round-trips small data files through the app's files directory:
 * msgHistory drops duplicates and blanks and sorts, and webviewData reads from a file or a string.
 * It also checks cmUtil.isWifi on a device that has wifi but no mobile network.
 */
package ttt.htong.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ttt.htong.gps.testLoc;
import ttt.pay.config.cfgServer;
import ttt.pay.config.cfgVan;
import ttt.pay.isp1.wTpayConfig;
import ttt.pay.util.cmUtil;
import ttt.pay.van.vanType;

/** The configs and small data files: loaded from the assets or files, and saved. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void assetConfigsLoad() {
		assertEquals("http://pay.gs-service.example", wTpayConfig.fromAsset(app, "tpay.xml").getSrv());
		ttt.pay.config.config van = ttt.pay.config.config.fromAsset(app, "vanconfig.xml");
		assertEquals(11047, van.get(vanType.JTNET).mServer.mPort);
		// With all three flags false the lookup returns the same entry as the plain get. With the
		// first flag true, nothing in the asset matches.
		assertEquals(van.get(vanType.JTNET), van.get(vanType.JTNET, false, false, false));
		assertNull(van.get(vanType.JTNET, true, false, false));
		assertEquals("예시회사", van.getFrInfo("1000000001").mName);
		// KCP entries are also told apart by their wifi flag
		van.mVanList = new ArrayList<cfgVan>();
		// The list is replaced by two entries of one type that differ only in mIsWifi. The port
		// tells them apart: port 2 is the wifi entry, which the fourth argument true selects.
		for (boolean wifi : new boolean[] { false, true }) {
			cfgVan kcp = new cfgVan();
			kcp.mType = vanType.KCP;
			kcp.mServer = new cfgServer("kcp.gs-service.example", wifi ? 2 : 1);
			kcp.mServer.mIsWifi = wifi;
			van.mVanList.add(kcp);
		}
		assertEquals(2, van.get(vanType.KCP, false, false, true).mServer.mPort);
		assertEquals("http://gate.gs-service.example/", config.fromAsset(app, "config.xml").Gate);
		// With a null argument, testLoc reads its items from the app's resources.
		assertEquals(3, testLoc.fromResource(app, null).mItems.size());
	}

	@Test
	public void wifiOnlyDeviceOnWifiIsOnWifi() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// A null mobile network and a connected wifi network model a device with no mobile radio.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(cmUtil.isWifi(app));
	}

	@Test
	public void messageHistoryKeepsSortedDistinctMessages() {
		msgHistory h = new msgHistory();
		h.add("배차 완료");
		h.add("가게 도착");
		h.add("배차 완료");
		// The blank message is not kept and the repeated one appears once. The loaded list is
		// sorted, so the message added later comes first.
		h.add(" ");
		String path = app.getFilesDir() + "/msghistory";
		h.save(path);
		assertEquals(Arrays.asList("가게 도착", "배차 완료"), msgHistory.load(path).Msg);
		// A missing file loads as null, not as an empty history.
		assertNull(msgHistory.load(app.getFilesDir() + "/none"));
	}

	@Test
	public void webviewDataLoadsFromFileOrText() throws Exception {
		String xml = "<config><ChatView>http://gs.example/chat</ChatView><NoticeView>http://gs.example/notice</NoticeView></config>";
		File f = new File(app.getFilesDir(), "webview.xml");
		try (FileWriter w = new FileWriter(f)) {
			w.write(xml);
		}
		assertEquals("http://gs.example/notice", webviewData.load(f.getPath()).NoticeView);
		assertEquals("http://gs.example/chat", webviewData.fromString(xml).ChatView);
		// A blank string gives null.
		assertNull(webviewData.fromString(" "));
	}
}

/*
 * Holds process-wide static state: the login result, driver config, user preferences, order lists,
 * office flags and the Messenger to the bound service. init() must run first, because it stores
 * the application context that NetInfo needs and sets the log paths, the server-list URL and the
 * payment config from assets. Server replies come in through Login.procInfo and CrCfg.applyConfig,
 * and the rest of the app reads these static fields directly.
 */
package ttt.htong.gs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import nn.com.cfgDefine;
import nn.com.cfgItem;
import nn.srv.Ord;
import nn.srv.nnData;
import nn.srv.nrCfg;
import nn.srv.nrLogin;
import nn.util.custom.htVerType;
import nn.util.logUtil;
import nn.util.netUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ttt.bsvc.gs.R;
import ttt.htong.data.config;
import ttt.htong.gps.GpsTest;
import ttt.htong.service.ServiceHandler;
import ttt.pay.isp1.wTpayConfig;
import ttt.pay.isp2.GlobalPay;
import ttt.pay.util.cmUtil;
import ttt.pay.util.errUtil;
import ttt.pay.util.ioUtil;

/**
 * State shared by the screens and the service, which run in one process.
 */
public class Global {
	private static Context mCtx = null;
	
	/** 서버 목록 주소 (config.xml 의 Gate) */
	public static String SrvList = null;
	public static int AppIcon = R.drawable.icon;
	public static GpsTest Gps = null;
	
	public static void init(Context ctx) {
		// The application context is kept instead of ctx, so the static reference does not hold an
		// Activity in memory.
		mCtx = ctx.getApplicationContext();
		logUtil.mPath = ctx.getFilesDir() + "/gslog.txt";
		errUtil.mPath = ctx.getFilesDir() + "/errlog.txt";
		// "srvlist" is appended directly to Gate, with no separator added.
		SrvList = config.fromAsset(ctx, "config.xml").Gate + "srvlist";
		GlobalPay.TpayCfg = wTpayConfig.fromAsset(ctx, "tpay.xml");
	}
	
	/** 로그인 정보 */
	public static class Login {
		public static String User = null;
		public static String Pw = null;
		public static boolean IsLogin = false;
		public static boolean ForceLogout = false;
		public static String OfcSeq = null;
		public static String Cmdr = null;
		public static String Name = null;
		
		/**
		 * Takes the login reply. IsLogin lets GsCli2 reconnect after the server drops the line.
		 */
		public static void procInfo(nrLogin res) {
			IsLogin = res.RESULT;
			ForceLogout = res.ForceLogout;
			// When the reply fails, Name and OfcSeq keep their values from the previous login;
			// only IsLogin and ForceLogout are always overwritten.
			if (res.RESULT) {
				Name = res.Name;
				OfcSeq = res.OfcSeq;
			}
		}
	}
	
	/** 기사 설정 (nrCfg) */
	public static class CrCfg {
		public static int ShareDay = 0;
		public static htVerType Version = null;
		
		public static class Penalty {
			/** 신규 오더 알림을 늦추는 시간(초) */
			public static int CallDelay = 0;
			
			public static boolean hasDelay() {
				return CallDelay > 0;
			}
		}
		
		public static void applyConfig(nrCfg cfg) {
			// Rewinding first makes the scan start at the first item even if cfg was iterated
			// before. Unknown keys are ignored, and if a key repeats, its last value wins.
			cfg.rewind();
			for (cfgItem i = cfg.next(); i != null; i = cfg.next()) {
				if (cfgDefine.CrPenalty.CRP_CALLDELAY.equals(i.Key))
					Penalty.CallDelay = util.toInt(i.Val);
				else if (cfgDefine.Gs.SHAREDAY.equals(i.Key))
					ShareDay = util.toInt(i.Val);
			}
		}
	}
	
	/** 사용자 설정, files/prefinfo 에 보관 */
	public static prefInfo pref = new prefInfo();
	
	@Root(name="prefinfo")
	public static class prefInfo {
		/**
		 * Every element is optional, so a prefinfo file that lacks a field leaves that field at
		 * its default.
		 */
		@Element(required=false) public boolean noNewMsg = false;
		@Element(required=false) public boolean OtherMap = false;
		@Element(required=false) public boolean IsMapRoute = false;
		@Element(required=false) public int tabTextColor = 0xFFFFFFFF;
		@Element(required=false) public int listTextColor = 0xFF000000;
		@Element(required=false) public int timeTextColor = 0xFF0000CC;
		@Element(required=false) public int packColor = 0xFFFF8C00;
		@Element(required=false) public int cardColor = 0xFF008000;
		@Element(required=false) public int toCashColor = 0xFFB22222;
		@Element(required=false) public int toCardColor = 0xFF1E6FD9;
		
		/**
		 * A parse error is only logged, so callers cannot tell a failed read from a successful
		 * one.
		 */
		public void fromString(String txt) {
			try {
				Serializer dsr = new Persister();
				dsr.read(this, txt);
			} catch (Exception e) {
				Log.e("Global.pref", "fromString", e);
			}
		}
		
		/**
		 * Takes what the options screen (OptionActivity) wrote and keeps it in files/prefinfo
		 * for the service's restart.
		 */
		public void load(Context ctx) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
			// Each read falls back to the current field value, so keys never written keep the
			// defaults or whatever fromString loaded.
			noNewMsg = sp.getBoolean("pf_nonewmsg", noNewMsg);
			OtherMap = sp.getBoolean("pf_othermap", OtherMap);
			IsMapRoute = sp.getBoolean("pf_maproute", IsMapRoute);
			tabTextColor = sp.getInt("pf_tabtext", tabTextColor);
			listTextColor = sp.getInt("pf_listtext", listTextColor);
			timeTextColor = sp.getInt("pf_timetext", timeTextColor);
			packColor = sp.getInt("pf_pack", packColor);
			cardColor = sp.getInt("pf_cardcolor", cardColor);
			toCashColor = sp.getInt("pf_tocashcolor", toCashColor);
			toCardColor = sp.getInt("pf_tocardcolor", toCardColor);
			try {
				StringWriter sw = new StringWriter();
				new Persister().write(this, sw);
				// Append is false, so the file is rewritten with the whole XML each time.
				util.saveFileText(ctx.getFilesDir() + "/prefinfo", sw.toString(), false);
			} catch (Exception e) {
				Log.e("Global.pref", "load", e);
			}
		}
	}
	
	public static class util {
		/**
		 * Returns false instead of throwing when the file cannot be opened or written; with append
		 * set to true, the text is added to the end.
		 */
		public static boolean saveFileText(String path, String text, boolean append) {
			try {
				FileOutputStream fos = new FileOutputStream(path, append);
				fos.write(text.getBytes("UTF-8"));
				fos.close();
				return true;
			} catch (Exception e) {
				Log.e("Global.util.saveFileText", "", e);
			}
			return false;
		}
		
		/**
		 * Null when the file cannot be read. Without keepLines the lines are joined, as the
		 * asset readers of the tree do.
		 */
		public static String readFileText(String path, boolean keepLines) {
			String s = ioUtil.readAll(path);
			return (s != null && !keepLines) ? s.replace("\n", "") : s;
		}
		
		public static String urlEncode(String v) {
			try {
				// A null value encodes to the empty string, and spaces become + as URLEncoder
				// does, so "a b" gives "a+b".
				return v != null ? URLEncoder.encode(v, "UTF-8") : "";
			} catch (Exception e) {
				return "";
			}
		}
		
		/**
		 * Seconds from time ("yyyy-MM-dd HH:mm:ss" or yyMMddHHmmss) until now; 0 when it cannot
		 * be read.
		 */
		public static int timeDiff(String time) {
			try {
				// cmUtil.v2hDate turns either input form into the dashed form; a time in the
				// future gives a negative result.
				Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(cmUtil.v2hDate(time));
				// Milliseconds are divided down to whole seconds, so a 90 500 ms gap yields 90.
				return (int) ((new Date().getTime() - d.getTime()) / 1000);
			} catch (Exception e) {
				return 0;
			}
		}
		
		public static int toInt(String v) {
			return cmUtil.toInt(v);
		}
	}
	
	/** 오더 목록 */
	public static class Data {
		/** 배정 대기 오더 */
		public static ArrayList<Ord> Ords = new ArrayList<Ord>();
		/** 나에게 배정된 오더 */
		public static ArrayList<Ord> MyOrds = new ArrayList<Ord>();
		
		/**
		 * The waiting list is searched before the assigned list, so if a seq is in both lists the
		 * waiting entry is returned; null means neither list has it.
		 */
		public static Ord getOrd(int seq) {
			for (Ord o : Ords)
				if (o.nSEQ == seq) return o;
			for (Ord o : MyOrds)
				if (o.nSEQ == seq) return o;
			return null;
		}
		
		/**
		 * Orders from partner offices (another office than mine) assigned to me.
		 */
		public static int myShareCount() {
			// The count is 0 while OfcSeq is null, which is the case until a login reply succeeds.
			int cnt = 0;
			for (Ord o : MyOrds)
				if (Login.OfcSeq != null && !Login.OfcSeq.equals(o.mOfcSeq)) cnt++;
			return cnt;
		}
	}
	
	/** 사무실 설정 */
	public static class OfcCfg {
		public static String mOfcState = null;
		public static boolean HideNotiNewCall = false;
	}
	
	public static class NetInfo {
		public static boolean isEnable() {
			return netUtil.isDataConnected(mCtx);
		}
	}
	
	/** 바인드된 GsDataService */
	public static class Service {
		/** Main sets it when it binds the service; it stays set while the service runs. */
		public static Messenger mService = null;
		
		public static boolean sendToService(nnData data) {
			// mService is read once into a local, so the null check and the send use the same
			// reference even if another thread changes mService in between.
			Messenger m = mService;
			if (m != null) {
				try {
					// The payload travels in Message.obj; a failed send is logged and reported as
					// false.
					m.send(Message.obtain(null, ServiceHandler.MSG_SRV_REQ, data));
					return true;
				} catch (Exception e) {
					Log.e("Global.Service", "sendToService", e);
				}
			}
			return false;
		}
	}
}

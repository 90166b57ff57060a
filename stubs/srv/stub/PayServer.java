/*
 * Serves three fake endpoints on the shared local servers from Web: start registers their handlers
 * once, and each handler reads the form parameters, checks only their shape, and replies with
 * fixed-format text or JSON. All registrations, approvals and payment numbers live in static
 * in-memory collections, so every test in the JVM shares them and they are lost when the JVM
 * exits.
 */
package stub;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ttt.pay.payapp.Aes;

/**
 * STAND-IN for the payment services that can't be had, answering from the request:
 * - the payment server of assets/tpay.xml (HTTP, GET /udpay/reg): "ok" for an approval with its
 *   number and total, which it records;
 * - the Okcheck API (HTTPS, api.okcheck.co.kr/oapi/...): user id check and registration (kept in
 *   memory), account information, approval registration (approval number, sum, and a time within
 *   the last year);
 * - the Payapp card API (HTTPS, api.payapp.kr/api/...): decrypts the card number and expiry with
 *   the app's key, declines a malformed number or a past expiry, else approves with a payment
 *   number; the status call answers for the payment numbers it gave.
 */
public class PayServer {
	/** Approvals registered on the payment server (its parameters). */
	public static final List<Map<String, String>> mRegs = new CopyOnWriteArrayList<Map<String, String>>();
	/** Approvals registered with Okcheck (jsonData). */
	public static final List<JSONObject> mOkApprovals = new CopyOnWriteArrayList<JSONObject>();
	private static final Map<String, Map<String, String>> USERS = new ConcurrentHashMap<String, Map<String, String>>();
	private static final Map<String, String> PAYS = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger MULNO = new AtomicInteger(5000);
	private static boolean STARTED = false;

	public static synchronized void start() throws Exception {
		if (STARTED) return;
		Web.http().createContext("/udpay/reg", PayServer::reg);
		Web.https().createContext("/oapi/", PayServer::okcheck);
		Web.https().createContext("/api/", PayServer::payapp);
		STARTED = true;
	}

	private static void reg(HttpExchange ex) throws IOException {
		Map<String, String> p = Web.params(ex);
		boolean ok = p.get("authno") != null && !p.get("authno").isEmpty() && p.get("total") != null && p.get("total").matches("[1-9][0-9]*");
		if (ok) mRegs.add(p);
		Web.reply(ex, ok ? "ok" : "fail");
	}

	private static JSONObject result(boolean suc, String msg, Map<String, String> user) throws Exception {
		JSONObject j = new JSONObject();
		j.put("success", suc);
		j.put("message", msg);
		if (user != null)
			for (String k : new String[] { "adjustType", "appRegNum", "tid", "cardTerminalType", "payappID" })
				j.put(k, user.get(k));
		return j;
	}

	private static Map<String, String> byRegNum(String regNum) {
		for (Map<String, String> u : USERS.values())
			if (u.get("appRegNum").equals(regNum)) return u;
		return null;
	}

	private static void okcheck(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/oapi/".length());
			String last = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> p = Web.params(ex);
			JSONObject r;
			if (path.startsWith("user/check/")) {
				r = result(!USERS.containsKey(last), USERS.containsKey(last) ? "이미 사용중인 아이디입니다." : "사용 가능한 아이디입니다.", null);
			} else if (ex.getRequestHeaders().getFirst("companyToken") == null) {
				r = result(false, "인증 정보가 없습니다.", null);
			} else if (path.startsWith("user/joinUser/")) {
				String id = p.get("userID");
				if (USERS.containsKey(id)) {
					r = result(false, "이미 가입된 아이디입니다.", null);
				} else {
					Map<String, String> u = new ConcurrentHashMap<String, String>();
					u.put("adjustType", p.get("adjustType"));
					u.put("appRegNum", p.get("regNum"));
					u.put("tid", "T" + p.get("regNum"));
					u.put("cardTerminalType", "APP");
					u.put("payappID", p.containsKey("payappID") ? p.get("payappID") : id);
					USERS.put(id, u);
					r = result(true, "가입되었습니다.", u);
				}
			} else if (path.startsWith("user/accountInfoForUserID/")) {
				Map<String, String> u = USERS.get(last);
				r = result(u != null, u != null ? "조회되었습니다." : "없는 회원입니다.", u);
			} else if (path.startsWith("user/accountInfoForRegNum")) {
				Map<String, String> u = byRegNum(path.equals("user/accountInfoForRegNum2") ? p.get("regNum") : last);
				r = result(u != null, u != null ? "조회되었습니다." : "없는 회원입니다.", u);
			} else if (path.equals("addApprovalSource")) {
				JSONObject d = new JSONObject(p.get("jsonData"));
				// the approval time must lie within the last year
				long age = System.currentTimeMillis() - d.optLong("dateTime", -1);
				String bad = d.optString("approvalNo").isEmpty() ? "approvalNo" : d.optInt("reqSum") <= 0 ? "reqSum"
						: age < 0 || age > 366L * 24 * 3600 * 1000 ? "dateTime" : null;
				if (bad == null) mOkApprovals.add(d);
				r = result(bad == null, bad == null ? "등록되었습니다." : bad + " 값이 올바르지 않습니다.", null);
			} else {
				r = result(false, "없는 요청입니다.", null);
			}
			Web.reply(ex, r.toString());
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static String decrypt(String v) throws Exception {
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Aes.md5("YOUR_PAYAPP_ENC_KEY").substring(0, 16).getBytes("UTF-8"), "AES"));
		return new String(c.doFinal(Base64.decode(v, Base64.NO_WRAP)), "UTF-8");
	}

	private static void payapp(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = Web.params(ex);
			String r;
			if (ex.getRequestURI().getPath().endsWith("appCardst.html")) {
				String state = PAYS.get(String.valueOf(p.get("mul_no")));
				r = state != null ? "state=1&mul_no=" + p.get("mul_no") + "&pay_state=" + state : "state=0&errorCode=70&errorMessage=" + URLEncoder.encode("결제 건이 없습니다.", "UTF-8");
			} else {
				String card = decrypt(p.get("cardno"));
				String exp = decrypt(p.get("expdate"));
				String err = !card.matches("[0-9]{14,16}") ? "카드번호가 올바르지 않습니다."
						: exp.compareTo(new SimpleDateFormat("yyMM").format(new Date())) < 0 ? "유효기간이 지난 카드입니다."
						: !String.valueOf(p.get("price")).matches("[1-9][0-9]*") ? "결제 금액이 없습니다." : null;
				if (err == null) {
					// Payment numbers count up from 5001, and every approved payment is recorded
					// at once with the fixed state "4", which the status call then reports
					// unchanged.
					String mul = String.valueOf(MULNO.incrementAndGet());
					PAYS.put(mul, "4");
					r = "state=1&errorCode=&errorMessage=&mul_no=" + mul + "&CSTURL=" + URLEncoder.encode("https://api.payapp.kr/CST/" + mul, "UTF-8");
				} else {
					r = "state=0&errorCode=80&errorMessage=" + URLEncoder.encode(err, "UTF-8");
				}
			}
			Web.reply(ex, r);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}

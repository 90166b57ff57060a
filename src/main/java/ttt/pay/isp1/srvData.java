/*
 * Talks to the payment server over HTTP. Each public call builds a GET query against a server
 * picked by GlobalPay.TpayCfg.getSrv() and sends it through webClient.httpReq with mTimeOut.
 * Lookups turn an XML reply into wAuthData through from(), authExist reads a "1" flag, and
 * sendToSrv registers a vanResponse, succeeding only on an "ok" reply. sendErr posts a file to the
 * first configured server on its own thread. GlobalPay.TpayCfg must be loaded before any call;
 * otherwise building the URL throws NullPointerException, which the lookups pass to the caller and
 * sendToSrv turns into false.
 */
package ttt.pay.isp1;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import nn.util.logUtil;
import nn.util.webClient;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ttt.pay.isp2.GlobalPay;
import ttt.pay.util.cmUtil;
import ttt.pay.van.cashCancelReasonHelper;
import ttt.pay.van.cashTypeHelper;
import ttt.pay.van.inputTypeHelper;
import ttt.pay.van.requestTypeHelper;
import ttt.pay.van.vanFrInfo;
import ttt.pay.van.vanResponse;
import ttt.pay.van.vanTypeHelper;

public class srvData {
	private static int mTimeOut = 10;	//요청 타임아웃 10초
	
	/**사용하지 않음. 항상 null 반환*/
	private static String hreqx(String url, @SuppressWarnings("unused") int timeOutSec) throws Exception
	{
		return null;
	}
	
	//에러파일 보내기
	private static boolean postFile(String url, String fName) throws Exception
	{
		// Returns true only when the reply body is exactly "ok"; any exception from the upload is
		// logged and gives false instead of propagating.
		boolean ro = false;
		try
		{
			String res = webClient.postFile(url, fName, null);
			if("ok".equals(res)) ro = true;
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("srvData", "", ex);
		}
		return ro;
	}
	
	//승인정보 가져오기
	public static wAuthData getAuth(String authNo, String authDate) throws Exception
	{
		// Keeps at most the first 10 characters of authDate before cmUtil.v2NmDate converts it;
		// null or shorter values reach v2NmDate unchanged.
		String d = authDate;
		if(d != null && d.length() >= 10) d = d.substring(0, 10);
		d = cmUtil.v2NmDate(d);
		String url = GlobalPay.TpayCfg.getSrv() + "/udpay/getbyauth?authno=" + authNo + "&authdate=" + urlEncodeValue(d);
		String xml = webClient.httpReq(url, "GET", mTimeOut);
		return from(xml);
	}
	
	//승인데이터 가져오기
	public static wAuthData getAuthByGs(String clerk, String start, String end, String catid, String cardNo, String store) throws Exception
	{
		// clerk must be non-null, because URLEncoder.encode throws on null and the exception
		// reaches the caller; start and end are appended raw, and cominfo is always sent empty.
		String url = GlobalPay.TpayCfg.getSrv() + "/udpay/getbyday?"
				+ "clerk=" + URLEncoder.encode(clerk, "UTF-8")
				+ "&cominfo="
				+ "&start=" + start
				+ "&end=" + end
				+ "&catid=" + trimValue(catid)
				+ "&store=" + urlEncodeValue(store)
				+ "&cardno=" + urlEncodeValue(cardNo)
				;
		String xml = webClient.httpReq(url, "GET", mTimeOut);
		return from(xml);
	}
	
	//주문번호(cmt2)로 승인데이터 가져오기
	public static wAuthData getAuthByGsOrd(String clerk, String ord) throws Exception
	{
		String url = GlobalPay.TpayCfg.getSrv() + "/udpay/getbyord?"
				+ "clerk=" + URLEncoder.encode(clerk, "UTF-8")
				+ "&cmt2=" + urlEncodeValue(ord)
				;
		String xml = webClient.httpReq(url, "GET", mTimeOut);
		return from(xml);
	}
	
	//서버 영수증 존재 여부
	public static boolean authExist(String bizId, String catId, String ordSeq) throws Exception
	{
		String url = GlobalPay.TpayCfg.getSrv() + "/udpay/authexist?"
				+ "bizid=" + trimValue(bizId)
				+ "&catid=" + trimValue(catId)
				+ "&ord=" + trimValue(ordSeq)
				;
		String res = webClient.httpReq(url, "GET", mTimeOut);
		// Any reply other than exactly "1", null included, counts as not existing.
		return "1".equals(res);
	}
	
	//응답 XML -> 객체
	private static wAuthData from(String xml) throws Exception
	{
		try
		{
			// A null or empty reply gives null without parsing, so callers get null both when
			// there is no data and when Persister could not read the reply.
			if(xml != null && xml.length() > 0)
			{
				Serializer dserial = new Persister();
				return dserial.read(wAuthData.class, xml);
			}
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("srvData", "", ex);
			Log.e("srvData", "Response data. " + xml);
		}
		return null;
	}
	
	//승인 결과 서버로 보내기
	public static boolean sendToSrv(vanResponse res, vanFrInfo fin)
	{
		// A null fin sends an empty store name.
		String nm = (fin != null) ? fin.mName : "";
		return sendToSrv(res, nm);
	}
	public static boolean sendToSrv(vanResponse res, String stName)
	{
		boolean ro = false;
		try
		{
			if(res != null)
			{
				String cardNo = cmUtil.fixCardNo(res.mCardNo);
				String authDate = cmUtil.v2hDate(res.mAuthDate);
				
				String corpInfo = "";
				String cmdr = "";
				// Null strings become empty parameters through trimValue or urlEncodeValue, and
				// enum fields become text through their helper classes first. Several of these
				// fields are the ones JtnVan stamps onto each response.
				String url = GlobalPay.TpayCfg.getSrv() + "/udpay/reg?"
						+ "authno=" + trimValue(res.mAuthNo)
						+ "&authdate=" + urlEncodeValue(authDate)
						+ "&total=" + trimValue(res.mTotal)
						+ "&cardno=" + urlEncodeValue(cardNo)
						+ "&iscode=" + trimValue(res.mIsCode)
						+ "&isname=" + urlEncodeValue(res.mIsName)
						+ "&accode=" + trimValue(res.mAcCode)
						+ "&acname=" + urlEncodeValue(res.mAcName)
						+ "&msg1=" + urlEncodeValue(res.mMsg1)
						+ "&msg2=" + urlEncodeValue(res.mMsg2)
						+ "&cmt1=" + urlEncodeValue(res.mCmt1)
						+ "&cmt2=" + urlEncodeValue(res.mCmt2)
						+ "&reqtype=" + trimValue(requestTypeHelper.toStr(res.mReqType))
						+ "&input=" + trimValue(inputTypeHelper.toStr(res.mInput))
						+ "&cashtype=" + trimValue(cashTypeHelper.toStr(res.mCashType))
						+ "&cancel=" + trimValue(cashCancelReasonHelper.toStr(res.mCashCancel))
						+ "&van=" + trimValue(vanTypeHelper.toDb(res.mVan))
						+ "&trkey=" + trimValue(res.mTrKey)
						+ "&suc=" + (res.mSuc ? "Y" : "N")
						+ "&errcode=" + trimValue(res.mErrCode)
						+ "&hal=" + trimValue(res.mHal)
						+ "&bizid=" + trimValue(res.mBizId)
						+ "&catid=" + trimValue(res.mCatId)
						+ "&stname=" + urlEncodeValue(stName)
						+ "&cominfo=" + urlEncodeValue(corpInfo)
						+ "&clerk=" + urlEncodeValue(res.mClerk)
						+ "&cmdr=" + urlEncodeValue(cmdr)
						;
				String r = webClient.httpReq(url, "GET", mTimeOut);
				// Only an exact "ok" body counts as registered; any other reply is logged as a
				// failure with the approval number, and the method returns false.
				if("ok".equals(r)){
					logUtil.w("srvData.sendToSrv Reg done. authno:" + res.mAuthNo);
					Log.i("srvData.sendToSrv", "Reg done. authno:" + res.mAuthNo);
					ro = true;
				}else{
					logUtil.w("srvData.sendToSrv Reg fail. authno:" + res.mAuthNo);
					Log.e("srvData.sendToSrv", "Reg fail. authno:" + res.mAuthNo);
				}
			}
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("srvData.sendToSrv", "", ex);
		}
		return ro;
	}
	
	public static boolean sendToSrv(ArrayList<vanResponse> datas)
	{
		// True when every approval was registered; each one is sent either way.
		boolean ro = true;
		// A null list throws NullPointerException and an empty list returns true; the send call
		// sits left of && so that an earlier failure cannot short-circuit the later sends.
		for(vanResponse res : datas)
		{
			ro = sendToSrv(res, res.mStName) && ro;
		}
		return ro;
	}
	
	public static void sendErr(final String fName, final srvSendDone done)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() {
				try
				{
					// Uses the first server entry, not a random one. With no server list getSrv(0)
					// returns null, so no post is made and done is not called; exceptions are
					// logged the same way, also without calling done.
					String url = GlobalPay.TpayCfg.getSrv(0);
					if(url != null)
					{
						url += "/tpay/error";
						boolean res = postFile(url, fName);
						if(done != null) done.onDone(res);
					}
				}catch(Exception ex){
					logUtil.w(ex);
					Log.e("srvData", "", ex);
				}
			}
		});
		t.start();
	}
	
	private static String trimValue(String v)
	{
		try
		{
			return (v != null) ? v.trim() : "";
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("", "", ex);
		}
		return "";
	}
	
	//0이면 빈 문자열
	private static String trimValue(int v)
	{
		try
		{
			// Zero becomes an empty parameter: 0 gives "", 5 gives "5", -3 gives "-3".
			return (v != 0) ? String.valueOf(v) : "";
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("", "", ex);
		}
		return "";
	}
	
	private static String urlEncodeValue(String v)
	{
		try
		{
			// Trims, then encodes as UTF-8 form data, so " a b " becomes "a+b"; null becomes an
			// empty string.
			return (v != null) ? URLEncoder.encode(v.trim(), "UTF-8") : "";
		}catch(Exception ex){
			logUtil.w(ex);
			Log.e("", "", ex);
		}
		return "";
	}
}

/*
 * Retries sending payment approvals that earlier failed to reach their servers. run() first
 * deletes local card-auth rows collected by addRetryReply. It then reads unsent approvals and
 * unsent card-auth rows from the local database into list fields, and a background thread sends
 * the approvals through doReg and the card rows to the service. doReg's callback records each
 * delivery on the UI thread. deleteOldPay separately purges fully delivered approvals older than a
 * month.
 */
package ttt.pay.isp2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import nn.srv.localAuthInfo;
import nn.srv.nnCdAuthInfo3;
import nn.srv.nnCdAuthRetry;
import nn.srv.nrCdAuthRetry;
import nn.util.logUtil;

import ttt.htong.gs.Global;
import ttt.pay.isp1.srvData;
import ttt.pay.udid.OkcheckApprovalSource;
import ttt.pay.udid.OkcheckCommonResult;
import ttt.pay.udid.OkcheckModule;
import ttt.pay.udid.OkcheckModuleFactory;
import ttt.pay.van.AuthCursor;
import ttt.pay.van.dbAuthHelper;
import ttt.pay.van.requestType;
import ttt.pay.van.udDbAuth;
import ttt.pay.van.vanFrInfo;
import ttt.pay.van.vanResponse;

public class PayCheck
{
	/**
	 * The activity is used both to open the database and to post the completion step back to the
	 * UI thread.
	 */
	private Activity mCtx = null;
	/**
	 * doReg calls this once after walking every pending approval, even when some sends failed.
	 */
	private interface onSrvDone
	{
		void onDone();
	}
	public PayCheck(Activity atv)
	{
		mCtx = atv;
		mUsList = new ArrayList<vanResponse>();
		mStore = new ArrayList<vanFrInfo>();
		mCdAuthList = new ArrayList<nnCdAuthInfo3>();
		mRetryReply = new ArrayList<localAuthInfo>();
	}
	/**
	 * mUsList and mStore are filled together, so index i in one matches index i in the other;
	 * doReg depends on that pairing.
	 */
	private ArrayList<vanResponse> mUsList;
	private ArrayList<vanFrInfo> mStore;
	private ArrayList<nnCdAuthInfo3> mCdAuthList;
	/**
	 * Filled by addRetryReply and emptied at the start of the next run(), so replies only take
	 * effect on a later call.
	 */
	private ArrayList<localAuthInfo> mRetryReply;
	public void run()
	{
		try {
			// Without a network nothing is read or deleted, and pending rows wait for a later
			// call.
			if (Global.NetInfo.isEnable()) {
				mUsList.clear();
				mStore.clear();
				udDbAuth db = GlobalPay.Db.getDb(mCtx);
				if (mRetryReply.size() > 0) {
					for (localAuthInfo li : mRetryReply) {
						logUtil.w("retry auth delete. local-seq:" + li.LocalSeq + ", ord:" + li.OrdSeq);
						String sql = "delete from CDAUTHINFO where SEQ=" + li.LocalSeq;
						db.execute(sql);
					}
					mRetryReply.clear();
				}
				// A row is kept only while at least one of the two servers still lacks it; rows
				// already sent to both are skipped.
				AuthCursor c = db.getUnsended();
				if (c != null) {
					if (c.moveFirst()) {
						while (!c.isAfterLast()) {
							vanResponse r = dbAuthHelper.c2Response(c);
							vanFrInfo fi = dbAuthHelper.c2FrInfo(c);
							if (!r.mRegSrv || !r.mRegPts) {
								mUsList.add(r);
								mStore.add(fi);
							}
							c.moveToNext();
						}
					}
					c.close();
				}
				mCdAuthList.clear();
				c = db.getCdUnsended();
				if (c != null) {
					if (c.moveFirst()) {
						while (!c.isAfterLast()) {
							nnCdAuthInfo3 ci = getRow2Cd(c);
							mCdAuthList.add(ci);
							c.moveToNext();
						}
					}
					c.close();
				}
				// The database closes before the thread starts, and the thread works only on the
				// in-memory lists.
				db.close();
				if (mUsList.size() > 0 || mCdAuthList.size() > 0) {
					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							if (mUsList.size() > 0) {
								doReg(new onSrvDone() {
									@Override
									public void onDone() {
										// Database flags are written through runOnUiThread after
										// doReg returns, using the per-response flags doReg set.
										mCtx.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												logUtil.w("Pay check finish unregisteration.");
												udDbAuth db = GlobalPay.Db.getDb(mCtx);
												// The two flags are stored separately, so a row
												// delivered to only one server stays pending and is
												// picked up again by the next run().
												for (vanResponse r : mUsList) {
													if (r.mRegSrv)
														db.regDone(r.mSeq);
													if (r.mRegPts)
														db.regUdDone(r.mSeq);
												}
												db.close();
											}
										});
									}
								});
							}
							if (mCdAuthList.size() > 0) {
								nnCdAuthRetry req = new nnCdAuthRetry();
								req.mData = mCdAuthList;
								if (req.mData != null) {
									for (nnCdAuthInfo3 ci : req.mData) {
										logUtil.w("auth send retry. ord:" + ci.mOrdSeq + ", authno:" + ci.mAuthNo);
									}
								}
								Global.Service.sendToService(req);
							}
						}
					});
					t.start();
				}
			}
		}
		catch (Exception e)
		{
			logUtil.w(e);
			Log.e("PayCheck", "", e);
		}
	}
	/**
	 * Only the server whose flag is still false is retried, and each result is stored back on the
	 * response. If an exception escapes the loop, done is never called, so nothing is marked.
	 */
	public void doReg(onSrvDone done) {
		try {
			for (int i = 0; i < mUsList.size(); i++) {
				vanFrInfo fi = mStore.get(i);
				vanResponse r = mUsList.get(i);
				if (!r.mRegSrv)
					r.mRegSrv = srvData.sendToSrv(r, fi);
				if (!r.mRegPts)
					r.mRegPts = sendUdSrv(r, fi);
			}
			done.onDone();
		}
		catch (Exception e)
		{
			logUtil.w(e);
			Log.e("PayCheck", "", e);
		}
	}
	public static void deleteOldPay(Context ctx)
	{
		udDbAuth db = GlobalPay.Db.getDb(ctx);
		// Only rows whose two registration columns are both not 'N' and that were registered over
		// a month ago are removed; SQLite's datetime('now', '-1 month') gives the cutoff.
		String sql = "delete from AUTH where AT_REGSRV<>'N' and AT_REGPTS<>'N' and AT_REG<datetime('now', '-1 month')";
		db.execute(sql);
		db.close();
	}
	/**
	 * Returns true only when the service reports success; null arguments, a null result or an
	 * exception all give false.
	 */
	public static boolean sendUdSrv(vanResponse response, vanFrInfo fi) // 적립 서버로 데이터 전송
	{
		boolean ret = false;
        try
        {
    		if (response != null && fi != null) {
        		OkcheckApprovalSource sourceData = new OkcheckApprovalSource();
        		sourceData.setUserID(fi.mUdId);
        		sourceData.setUserName(Global.Login.Name);
        		// Hyphens are stripped, and a null value becomes an empty string.
        		String sellerBizId = fi.mBizId != null ? fi.mBizId.replace("-", "") : "";
        		sourceData.setRegNum(sellerBizId);
        		sourceData.setTid(fi.mCatId);
        		String hp = response.mHpInfo != null ? response.mHpInfo.replace("-", "") : "";
        		sourceData.setApprovalMobile(hp);
        		// The stored date is yyyy-MM-dd HH:mm:ss; Okcheck takes yyMMddHHmmss.
        		sourceData.setApprovalDate(response.mAuthDate.replaceAll("[^0-9]", "").substring(2));
        		sourceData.setIssueComName(response.mIsName);
        		sourceData.setBuyerName(response.mAcName);
        		sourceData.setApprovalNum(response.mAuthNo);
        		sourceData.setCardNum(response.mCardNo);
        		sourceData.setHalbu(response.mHal);
        		// VAT is one eleventh of the total, rounded. For example, 11000 gives 1000 VAT and
        		// a 10000 price, while 10000 gives 909.09, rounded to 909, leaving a price of
        		// 9091, so price plus VAT always equals the total.
        		int vat = Math.round((float) response.mTotal / 11f);
        		sourceData.setReqPrice(response.mTotal - vat);
        		sourceData.setReqVat(vat);
        		sourceData.setReqTotal(response.mTotal);
        		// Cancellations and approvals are sent with different kind codes.
        		if (response.mReqType == requestType.bcCancel) {
        			sourceData.setKindInfo("043010");
        		}
        		else {
        			sourceData.setKindInfo("021010");
        		}
        		OkcheckModule okModule = OkcheckModuleFactory.createOkcheckModule("example_client", "YOUR_OKCHECK_API_KEY");
        		OkcheckCommonResult result = okModule.registApprovalSource(sourceData);
        		if (result != null && result.isSuccess()) {
        			logUtil.w("Okcheck reg success. udid:" + fi.mUdId + ", cat-id:"+fi.mCatId + ", order:"+response.mCmt2 + ", authno:"+response.mAuthNo + ", authdate:" + response.mAuthDate);
        			ret = true;
        		}
        		else {
        			logUtil.w("Okcheck reg fail. udid:" + fi.mUdId + ", cat-id:"+fi.mCatId + ", order:"+response.mCmt2 + ", authno:"+response.mAuthNo + ", authdate:" + response.mAuthDate
        					+ ", err:" + (result != null ? result.getMessage() : ""));
        		}
        	}
  		}
        catch (Exception e)
        {
        	logUtil.w(e);
        }
    	return ret;
	}
	/**
	 * If a column read throws, the partly filled object is still returned and added to the list; a
	 * null result comes only from a null cursor.
	 */
	private nnCdAuthInfo3 getRow2Cd(AuthCursor c)
	{
		nnCdAuthInfo3 r = null;
		if (c != null) {
			try {
				r = new nnCdAuthInfo3();
				r.mStoreSeq = c.getString("STORESEQ");
				r.mOrdSeq = c.getInt("ORDSEQ");
				r.mReqType = c.getString("REQTYPE");
				r.mAuthDate = c.getString("AUTHDATE");
				r.mAuthNo = c.getString("AUTHNO");
				r.mIsName = c.getString("ISNAME");
				r.mCardNo = c.getString("CARDNO");
				r.mAcName = c.getString("ACNAME");
				r.mTotal = c.getInt("TOTAL");
				r.mTrKey = c.getString("TRKEY");
				r.mVanMsg1 = c.getString("VANMSG1");
				r.mVanMsg2 = c.getString("VANMSG2");
				r.mCashType = c.getString("CASHTYPE");
				r.mRcptNo = c.getString("RCPTNO");
				r.mPayedVan = c.getString("PAYEDVAN");
				r.mLocalSeq = c.getInt("SEQ");
			}
			catch (Exception e) { logUtil.w(e); }
		}
		return r;
	}
	/**
	 * Flattens the localAuthInfo entries of every reply into mRetryReply. Null replies and empty
	 * data are skipped, and duplicates are kept.
	 */
	public void addRetryReply(ArrayList<nrCdAuthRetry> reply)
	{
		try {
			if (reply !=null && reply.size() > 0) {
				for (nrCdAuthRetry r : reply) {
					if (r!=null && r.mData!=null && r.mData.size() > 0) {
						for (localAuthInfo ri : r.mData) {
							mRetryReply.add(ri);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			logUtil.w(e);
		}
	}
	public int mLast = 0;
}

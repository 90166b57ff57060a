/*
 * Connects bound activities to the socket client and relays traffic between them. Activities
 * register reply Messengers and send connect or request messages here. tryLogin looks up the
 * server over HTTP, saves the login and server info to files and then connects. Connection events
 * from the client send a login packet, and server data arriving in handleRequest is forwarded to
 * registered clients. When no client accepts the data, the handler falls back to alarms,
 * notifications, config updates or stopping the process.
 */
package ttt.htong.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nn.cli.GsSrvInfo;
import nn.srv.Ord;
import nn.srv.nnData;
import nn.srv.nnLogin;
import nn.srv.nnReq;
import nn.srv.nnType;
import nn.srv.nrAlive;
import nn.srv.nrAskAssignCancel;
import nn.srv.nrAssign;
import nn.srv.nrCfg;
import nn.srv.nrData;
import nn.srv.nrLogin;
import nn.srv.nrLogout;
import nn.srv.nrNew;
import nn.srv.nrOfcState;
import nn.srv.nrOrdList;
import nn.util.logUtil;
import nn.util.osUtil;

import ttt.htong.gs.Alarm;
import ttt.htong.gs.Global;
import ttt.htong.gs.alarmType;

public class ServiceHandler extends Handler {
	/**
	 * Registered client Messengers; loops walk this list from the end so removing a dead client
	 * during iteration skips no entry.
	 */
	ArrayList<Messenger> mMsgClients = new ArrayList<Messenger>();
	public final static String	 PATH_LOGIN = "crlogin";
	public final static String	 PATH_GSSRV = "gssrvinfo";
	public final static int	MSG_REGISTER_CLIENT = 100;
	public final static int	MSG_UNREGISTER_CLIENT = 101;
	public final static int	MSG_SET_VALUE = 102;
	public final static int	MSG_CONNECT = 200;
	public final static int	MSG_LOGIN_STAT = 201;
	public final static int	MSG_NOTLOGIN_STAT = 202;
	public final static int	MSG_SRV_REPLY = 300;
	public final static int	MSG_NEW_VER = 302;
	public final static int	MSG_SRV_MSG = 303;
	public final static int	MSG_BAD_SRV = 304;
	public final static int MSG_CONNECT_FAIL = 200;
	public final static int	MSG_SRV_REQ = 301;
	public final static int	MSG_PREF_CHANGE = 400;

	/**
	 * Server info from the last HTTP lookup or from the saved file; worker threads started by
	 * tryLogin and tryAutoLogin replace it.
	 */
	GsSrvInfo mSrvInfo = null;
	GsCli2 mCli = null;
	public dsLogin mLoginInfo = null;
	Context mCtx = null;
	/**
	 * Set from the last LOGIN reply; decides the status sent to a newly registered client and
	 * whether connect failures are reported.
	 */
	private boolean mIsLogin = false;
	/**
	 * True only after tryAutoLogin, where it suppresses MSG_CONNECT_FAIL to clients; MSG_CONNECT
	 * resets it to false.
	 */
	private boolean mAutoLogin = false;
	private NotiManager mNM = null;
	private CallAlarm mCallAlarm = null;
	
	public ServiceHandler(GsCli2 cli, Context ctx, NotiManager NM) {
		this.mCli = cli;
		this.mCtx = ctx;
		this.mNM = NM;
		// The CallAlarm thread starts with the handler; delayed NEW, CHGSTATE and ORDLIST data is
		// pushed to it.
		this.mCallAlarm = new CallAlarm(this.mCtx);
		this.mCallAlarm.start();
	}

	@Override
	public synchronized void handleMessage(Message msg) {
		logUtil.w("ServiceHandler.handleMessage. what:" + msg.what);
		switch (msg.what) {
			case MSG_REGISTER_CLIENT:
				mMsgClients.add(msg.replyTo);
				// Answers a new client at once with the current login status, so it need not wait
				// for the next LOGIN reply.
				Message msgLogin = Message.obtain(null, mIsLogin ? MSG_LOGIN_STAT:MSG_NOTLOGIN_STAT, 0, 0, null);
				try {
					msg.replyTo.send(msgLogin);
				} catch (Exception e) {
					Log.e("ServiceHandler", "handleMessage", e);
				}
		
				break;
			case MSG_UNREGISTER_CLIENT:
				mMsgClients.remove(msg.replyTo);
				break;
			case MSG_SET_VALUE:
				int value = msg.arg1;
				// A new Message is obtained for each client, and clients whose send throws
				// RemoteException are dropped.
				for (int i = mMsgClients.size() - 1; i >= 0; i--) {
					try {
						mMsgClients.get(i).send(Message.obtain(null, MSG_SET_VALUE, value, 0));
					} catch (RemoteException e) {
						mMsgClients.remove(i);
					}
				}
				break;
			case MSG_CONNECT:
				mAutoLogin = false;
				// msg.obj is cast to dsLogin; a null obj reaches tryLogin, which then saves
				// nothing and starts no lookup.
				mLoginInfo = (dsLogin)msg.obj;
				tryLogin(mLoginInfo);
				break;
			case MSG_SRV_REQ:
				nnData data = (nnData)msg.obj;
				// msg.obj is cast to nnData, and its string form is written straight to the
				// socket.
				mCli.writeUTF(data.toString());
				break;
			case MSG_PREF_CHANGE:
				break;
			default:
				super.handleMessage(msg);
		}
	}
	
	public void saveLoginInfo() {
		// Stored as XML text in the app files directory; tryAutoLogin reads the same path back.
		String loginPath = mCtx.getFilesDir() + "/" + PATH_LOGIN;
		Global.util.saveFileText(loginPath, mLoginInfo.toString(), false);
	}
	
	public void tryAutoLogin() {
		logUtil.w("ServiceHandler.tryAutoLogin. " + osUtil.stackTrace());
		this.mAutoLogin = true;
		// Auto login rebuilds credentials and server info only from the saved files, with no fresh
		// HTTP lookup, and copies the credentials into Global.Login.
		mLoginInfo = new dsLogin();
		mLoginInfo.fromString(Global.util.readFileText(mCtx.getFilesDir() + "/" + PATH_LOGIN, false));
		Global.Login.User = mLoginInfo.mId;
		Global.Login.Pw = mLoginInfo.mPw;
		mSrvInfo = new GsSrvInfo();
		mSrvInfo.fromString(Global.util.readFileText(mCtx.getFilesDir() + "/" + PATH_GSSRV, false));
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				if (mSrvInfo == null)
					Log.i("ServiceHandler.saveLoginInfo", "Server info is null");
				else
					Log.i("ServiceHandler.saveLoginInfo", "Server info. " + mSrvInfo.toString());
				// Runs off the handler thread because connecting blocks; if the first connect
				// fails, reConnect takes over.
				mCli.setAutoMode();
				if (!mCli.connect(mSrvInfo)) {
					mCli.reConnect();
				}
			}
			
		}).start();
	}
	
	public void tryLogin(dsLogin loginInf) {
		logUtil.w("ServiceHandler.tryLogin. " + osUtil.stackTrace());
		
		// The argument is stored before the null check, so a null clears mLoginInfo without saving
		// anything or starting a thread.
		this.mLoginInfo = loginInf;

 		if (mLoginInfo != null) {
			this.saveLoginInfo();
			// The lookup URL has the form SrvList?id=<encoded id>&type=G.
			final String url =
				Global.SrvList +
				"?id=" +  
				Global.util.urlEncode(mLoginInfo.mId) + 
				"&type=G";
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSrvInfo = mCli.getSrvMs2(url);
					// A successful lookup with no newer version saves the server info and
					// connects. With an address present, a server message takes priority over a
					// new-version notice, and if there is neither, nothing is sent. A null result
					// or a missing address sends MSG_BAD_SRV.
					if (mSrvInfo != null && mSrvInfo.mSuc && !mSrvInfo.newVer(mCtx)) {
						Global.util.saveFileText(mCtx.getFilesDir() + "/" + PATH_GSSRV, 
								mSrvInfo.toString(), false);
						mCli.connect(mSrvInfo);
					}
					else if (mSrvInfo != null && mSrvInfo.mAddr != null) {
						if (mSrvInfo.mMsg != null) {
							Message msgNV = Message.obtain(null, MSG_SRV_MSG, 0, 0, mSrvInfo);
							ServiceHandler.this.send(msgNV);
						}
						else if (mSrvInfo.newVer(mCtx)) {
							Message msgNew = Message.obtain(null, MSG_NEW_VER, 0, 0, mSrvInfo);
							ServiceHandler.this.send(msgNew);
						}
					} else {
						Message msgB = Message.obtain(null, MSG_BAD_SRV, 0, 0, null);
						ServiceHandler.this.send(msgB);
					}
				}}).start();
		}
	}
	
	private List<Ord> mOrdDelay = new ArrayList<Ord>();
	
	/**
	 * Wraps server data in MSG_SRV_REPLY and returns true if at least one client accepted it;
	 * handleRequest treats false as "no activity listening" and runs its fallbacks.
	 */
	public synchronized boolean send(nrData data) {
		int sended = 0;
		for (int i = mMsgClients.size() - 1; i >= 0; i--) {
			try {
				Message msg = Message.obtain(null, MSG_SRV_REPLY, data);
				mMsgClients.get(i).send(msg);
				sended++;
			} catch (RemoteException e) {
				mMsgClients.remove(i);
			}
		}
		
		return sended > 0;
	}
		
	/**
	 * Sends the same Message object to every client and drops those whose send throws
	 * RemoteException.
	 */
	public synchronized boolean send(Message msg) {
		int sended = 0;
		for (int i = mMsgClients.size() - 1; i >= 0; i--) {
			try {
				mMsgClients.get(i).send(msg);
				sended++;
			} catch (RemoteException e) {
				mMsgClients.remove(i);
			}
		}
		
		return sended > 0;
	}	

	public void handleCliEvent(GsCliEvent type) {
		Message msg;
		switch (type) {
			case CONNECTED:
			case RECONNECTED:
				logUtil.w("ServiceHandler.handleCliEvent. " + (type == GsCliEvent.CONNECTED ? "CONNECTED" : "RECONNECTED"));
				// Every connect or reconnect logs in again with the stored credentials, so
				// mLoginInfo must already be set by tryLogin or tryAutoLogin.
				nnLogin login = new nnLogin(mLoginInfo.mId, mLoginInfo.mPw, mLoginInfo.mDevice);
				mCli.writeUTF(login.toString());
				break;
			case CONNFAILED:
				// Clients hear of a connect failure only before login succeeds, and not during
				// auto login.
				if (!mIsLogin) {
					logUtil.w("ServiceHandler.handleCliEvent. CONNFAILED");
					if (!mIsLogin && !mAutoLogin) {
						msg = Message.obtain(null, MSG_CONNECT_FAIL, 0, 0, null);
						send(msg);
					}
				}
				
				new Thread(new Runnable(){

					@Override
					synchronized public void run() {
					}
					
				}).start();
					
				break;
		}
	}
	
	private synchronized boolean sendOrdToCli(nrData data) {
		boolean res = false;
		if (mOrdDelay.size() > 0) {
			for (Ord o : mOrdDelay) {
				if (Global.Login.OfcSeq != null)
					if (!Global.Login.OfcSeq.equals(o.mOfcSeq)) {
						
					}

				Global.util.timeDiff(o.REG);
				int pnls = Global.CrCfg.Penalty.CallDelay;
			}
			
			return false;
		}
		
		return res;
	}

	/**
	 * Dispatches on dataType and casts to the matching reply class, so the type code and the
	 * object class must agree.
	 */
	public void handleRequest(nrData data) throws Exception {
		switch (data.dataType) {
		case nnType.LOGIN:	// Login result
			nrLogin loginRes = (nrLogin)data;
			mIsLogin = loginRes.RESULT;
			Global.Login.procInfo(loginRes);
			Log.i("ServiceHandler.handleRequest", mIsLogin ? "Login succeed" : "Login fail");
			// With no client listening, the handler requests the order list; its ORDLIST reply
			// raises the alarm instead.
			if (!send(data)) {
				Log.i("ServiceHandler", "No activities. request ord list.");
				nnReq req = new nnReq(nnType.Req.sORDLIST, "");
				mCli.writeUTF(req.toString());
			}
			break;
		case nnType.ASSIGN:
			nrAssign asRes = (nrAssign)data;
			// Clears the order notification and removes the order from CallAlarm before
			// forwarding.
			this.mNM.cancel(NotiManager.NOTI_ORDER);
			mCallAlarm.removeAssign(asRes.ORDER);
			send(data);
			break;
		case nnType.NEW:
			nrNew newOrd = (nrNew)data;
			// Without a penalty delay, a new order alerts at once; with a delay it is queued in
			// CallAlarm. Clients receive it in both cases.
			if (!Global.CrCfg.Penalty.hasDelay()) {
				boolean isPtCall = false;
				
				// Policy 1. Is it a call from a partner office?
				if (Global.Login.OfcSeq != null)
					isPtCall = !Global.Login.OfcSeq.equals(newOrd.mOfcSeq);
				
				// Policy 2. Check of share day setting.
				if (!isPtCall || Global.CrCfg.ShareDay == 0 || 
					Global.Data.myShareCount() < Global.CrCfg.ShareDay)
				{
					Alarm.play(this.mCtx, alarmType.newOrder);
					String msg = newOrd.mStore + "->" + (newOrd.mTo != null ? newOrd.mTo : "신규 오더가 있습니다.");
					newAlarmMsg(msg);
				}
			}
			else {
				Log.i("ServiceHandler", "push new");
				mCallAlarm.push(data);
			}
			send(data);
			break;
		case nnType.ASKGSCHANGE:
			send(data);
			break;
		case nnType.CHGSTATE:
			if (Global.CrCfg.Penalty.CallDelay > 0)
				mCallAlarm.push(data);
			send(data);
			break;
		case nnType.ASKASSIGN:
			send(data);
			break;
		case nnType.ALIVE:
			nrAlive alvRes = (nrAlive)data;
			// A new-order count only raises a local alarm when no client took the data.
			if (alvRes.mNewOrd > 0) {
				if (!send(data)) {
					Alarm.play(mCtx, alarmType.newOrder);
					newAlarmMsg("신규 오더가 있습니다.");
				}
			}
			break;
		case nnType.CFG:	// Crew config
			// Config is applied here only when no client accepted it.
			if (!send(data)) {
				Global.CrCfg.applyConfig((nrCfg)data);
			}
			break;
		case nnType.ASKASSIGNCANCEL:	// Ask assign cancel.
			nrAskAssignCancel aac = (nrAskAssignCancel)data;
			mCallAlarm.removeAssign(aac.mOrder);
			send(data);
			break;
		case nnType.OFCSTATE:	// Office state
			if (!send(data)) {
				nrOfcState os = (nrOfcState)data;
				Global.OfcCfg.mOfcState = os.mState;
			}
			break;
		case nnType.LOGOUT:	// Force logout
			nrLogout fl = (nrLogout)data;
			if (fl.mMsg != null && fl.mMsg.length() > 0) {
				mNM.show(NotiManager.NOTI_LOGOUT, fl.mMsg);
			}
			// ForceLogout is set before forwarding; if no client accepts, the service is stopped
			// and the process killed.
			Global.Login.ForceLogout = true;
			if (!send(data)) {
				try {
					mCtx.stopService(new Intent(this.mCtx, GsDataService.class));
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				} catch (Exception e) {
					Log.e("ServiceHandler", "", e);
				}
			}
			break;
		case nnType.Req.ORDLIST:	// Order list reply
			nrOrdList ordList = (nrOrdList)data;
			if (!Global.CrCfg.Penalty.hasDelay()) {
				// Only a non-empty list triggers the alarm.
				if ((ordList.get() != null && ordList.get().length > 0)) {
						Alarm.play(mCtx, alarmType.newOrder);
						newAlarmMsg("신규 오더가 있습니다.");
				}
			}
			else {
				Log.i("ServiceHandler", "push ordlist");
				mCallAlarm.push(data);
			}
			send(data);
			break;
		default:
			send(data);
			break;
		}
	}
	
	private void newAlarmMsg(String msg) {
		// Either of two settings suppresses the notification; the caller has already played the
		// alarm sound.
		if (Global.pref.noNewMsg)
			return;
		if (Global.OfcCfg.HideNotiNewCall) return;
		mNM.show(NotiManager.NOTI_ORDER, msg);
	}
}

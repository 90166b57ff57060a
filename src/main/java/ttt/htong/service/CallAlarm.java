/*
 * push() queues entries from the service's incoming data, and removeAssign() drops them by order
 * seq. A daemon timer started by start() runs check() every second. All three methods lock this
 * instance because the timer thread and the callers share mList.
 */
package ttt.htong.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import nn.com.changeState;
import nn.srv.Ord;
import nn.srv.nnType;
import nn.srv.nrData;
import nn.srv.nrNew;
import nn.srv.nrOrdList;
import nn.srv.nrStateChange;

import ttt.bsvc.gs.R;
import ttt.htong.gs.Alarm;
import ttt.htong.gs.Global;
import ttt.htong.gs.alarmType;

/**
 * Holds new-order alarms back while the driver has a call-delay penalty. A pushed order is
 * announced (alarm sound and notification 501) once Global.CrCfg.Penalty.CallDelay seconds have
 * passed since it came in, unless it was assigned or cancelled in between.
 */
public class CallAlarm {
	private Context mCtx;
	private NotiManager mNM;
	private Timer mTimer = null;
	private ArrayList<delayed> mList = new ArrayList<delayed>();
	
	private static class delayed {
		Ord mOrd;
		String mMsg;
		long mTime = System.currentTimeMillis();
	}
	
	public CallAlarm(Context ctx) {
		mCtx = ctx;
		mNM = new NotiManager(ctx, ctx.getString(R.string.app_name));
	}
	
	public void start() {
		// Nothing is announced until start() runs; the true argument makes the timer thread a
		// daemon.
		mTimer = new Timer(true);
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				check();
			}
		}, 1000, 1000);
	}
	
	public synchronized void push(nrData data) {
		switch (data.dataType) {
			case nnType.NEW:
				nrNew n = (nrNew)data;
				add(n.get(), n.mStore + "->" + (n.mTo != null ? n.mTo : "신규 오더가 있습니다."));
				break;
			case nnType.Req.ORDLIST:
				Ord[] list = ((nrOrdList)data).get();
				if (list != null)
					for (Ord o : list) add(o, "신규 오더가 있습니다.");
				break;
			case nnType.CHGSTATE:
				nrStateChange sc = (nrStateChange)data;
				if (sc.mState == changeState.cancel)
					removeAssign(sc.mOrder);
				break;
		}
	}
	
	private void add(Ord o, String msg) {
		delayed d = new delayed();
		d.mOrd = o;
		d.mMsg = msg;
		mList.add(d);
	}
	
	public synchronized void removeAssign(int ord) {
		for (int i = mList.size() - 1; i >= 0; i--)
			if (mList.get(i).mOrd.nSEQ == ord)
				mList.remove(i);
	}
	
	private synchronized void check() {
		long now = System.currentTimeMillis();
		String msg = null;
		// The loop runs backwards so that remove(i) does not shift entries still to be visited.
		// Every due entry leaves the list, but each tick plays at most one sound and shows one
		// notification, using the lowest-index entry that passes the share rule.
		for (int i = mList.size() - 1; i >= 0; i--) {
			delayed d = mList.get(i);
			// With CallDelay 0, every entry is due on the next tick; with 30, an order pushed at
			// time t waits until the first tick at or after t+30 s.
			if (now - d.mTime >= Global.CrCfg.Penalty.CallDelay * 1000L) {
				mList.remove(i);
				// The partner-office and share-day rules of a new order apply here too.
				boolean isPtCall = Global.Login.OfcSeq != null && !Global.Login.OfcSeq.equals(d.mOrd.mOfcSeq);
				// A partner-office order stays silent once my share count reaches a nonzero
				// ShareDay; for example, ShareDay 2 with 2 shared orders mutes it. Own-office
				// orders always pass.
				if (!isPtCall || Global.CrCfg.ShareDay == 0 || Global.Data.myShareCount() < Global.CrCfg.ShareDay)
					msg = d.mMsg;
			}
		}
		if (msg != null) {
			Alarm.play(mCtx, alarmType.newOrder);
			if (!Global.pref.noNewMsg && !Global.OfcCfg.HideNotiNewCall)
				mNM.show(NotiManager.NOTI_ORDER, msg);
		}
	}
}

package ttt.htong.service;

import android.app.NotificationManager;
import android.content.Context;

import nn.util.notiUtil;

import ttt.bsvc.gs.Main;

/**
 * Wraps NotificationManager; the NOTI_ constants are the ids to pass to show() and cancel().
 */
public class NotiManager {
	public static final int NOTI_DEFAULT = 500; // 알림 번호
	public static final int NOTI_ORDER = 501;
	public static final int NOTI_LOGOUT = 502;
	
	private Context mCtx; // 어플리케이션의 정보 제공
	private NotificationManager mNM; // 알림에 대한 최상위 객체 제어 
	
	/**
	 * The constructor always overwrites this default, even with null.
	 */
	private String mTitle = "행복통"; // 알림창에 보여지는 기본 타이틀 
	
	public NotiManager(Context ctx, String title) {
		mCtx = ctx;
		mTitle = title;
		mNM = (NotificationManager)mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	// 사용자 메시지를 받는 부분
	public void show(int NotiNo, String txt) {
		// A null txt throws here.
		CharSequence csText = txt.subSequence(0, txt.length()); // 문자열 전체를 CharSequence로 반환
		
		notiUtil.show(mCtx, Main.class, csText, mTitle, csText, NotiNo);
	}
	
	public void cancelAll() {
		mNM.cancelAll();
	}
	
	public void cancel(int Noti) {
		mNM.cancel(Noti);
	}
}

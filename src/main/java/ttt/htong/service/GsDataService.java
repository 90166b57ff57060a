package ttt.htong.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import nn.cli.clientConfig;

import ttt.bsvc.gs.R;
import ttt.htong.gps.GpsTest;
import ttt.htong.gs.Global;

/**
 * Started and bound service; clients talk to it through a Messenger backed by ServiceHandler,
 * which receives all client events.
 */
public class GsDataService extends Service {
	// 서비스의 고유한 ID를 갖기위한 변수로 기존 id값을 사용할 수 있다면 사용하고 아니면 새롭게 선언한다.
	private int NOTIFICATION = 0;
	// 소켓 통신을 위한 객체 security 및 네트워크 통신의 전체적은 프로그램을 소유   
	private GsCli2 mCli = null;
	// 에러상태 시 표시해 주는 객체의 선언
	private NotiManager mNM = null;
	// 네트워크 통신을 사용하기 위한 환경설정 및 ip, 포트 설정
	private clientConfig mCliCfg = null;
	
	private Timer mLogTimer = null;
	// 재시작 때 서비스가 만든 GPS, 서비스가 소멸될 때 멈춘다.
	private GpsTest mGps = null;
	
	// 메시지 핸들러 소켓통신의 값을 받고 처리하며 switch문 통해 case문 당 처리과정
	// 대부분의 주된 처리는 messenger 처리 함 
	private ServiceHandler mSH = null;
	// 바인드한 컴포넌트와 메시지를 주고받기 위한 Messenger
	private Messenger mMessenger = null;
	
	// GsDataService 클래스를 사용해 서비스를 활용하려는 다른 컴포넌트들에게 Bind(), Unbind() 등 
	// 서비스와 관련한 연결 예외 상황 처리에 대한 일련의 과정을 보여줌 
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
        GsDataService getService() { // 다른 객체로부터 실행
            // Return this instance of LocalService so clients can call public methods
            return GsDataService.this;
        }
    }
	
	@Override
	public void onCreate() {
		Global.init(this);
		
		mCliCfg = clientConfig.fromResource(this);
		// mCli is built before mSH because the handler takes the client as an argument.
		mCli = new GsCli2(mCliCfg, this);
		mNM = new NotiManager(this, getResources().getString(R.string.app_name));
		mSH = new ServiceHandler(mCli, this, mNM);
		mMessenger = new Messenger(mSH);
		
		// Must run before any connect, since sendEvent() calls the handler without a null check.
		mCli.setSH(mSH);
		
		uploadLog();
		
		Log.i("GsDataService.onCreate", "Service created");
	}
	
	private void uploadLog() {
		if (mLogTimer != null) mLogTimer.cancel();
		
		new TimerTask() {
			@Override
			public void run() {
			}
		};
	}

	// 인자 하나와 ID를 부여한 다른 컴포넌트로부터 시작할 때 명령이 있다면 시작되는 메소드
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("GsDataService.onStartCommand", "Received start id " + startId + ": " + intent);
        
        // A null intent means the system restarted this sticky service after killing it; saved
        // preferences are reloaded from prefinfo before auto login uses them.
        if (intent == null) {
        	Log.i("GsDataService.onStartCommand", "Service restart. try auto login.");
        	
        	Global.pref.fromString(Global.util.readFileText(getFilesDir()+"/prefinfo", false));
        	mSH.tryAutoLogin();
        	
        	// 서비스가 재시작된 경우 GPS를 다시 시작한다.
			if (Global.Gps != null) Global.Gps.stop();
			Global.Gps = new GpsTest();
			Global.Gps.create(this, mCli);
			mGps = Global.Gps;
			
        	Log.i("GsDataService", "Start service again");
        }

        // START_STICKY asks the system to recreate the service after it is killed, delivering the
        // null intent handled above.
        return START_STICKY;
    }
	
	// 서비스가 소멸될때 호출되며 소멸에 따른 관련한 활용된 자원해지,로그처리 함
	@Override
    public void onDestroy() {
		mNM.cancelAll();

        // close() waits for the IO thread to end before the channel is closed.
        if (mCli != null)
        	mCli.close();
        if (mGps != null)
        	mGps.stop();
        
		Log.i("GsDataService.onDestroy", "Service destroyed");
    }

	// 컴포넌트 소스로부터의 서비스객체 사용을 위한 바인드 IBinder 반환
	// Messenger의 바인더를 반환한다.
	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}
}

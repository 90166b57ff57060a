/*
 * Connects the one card reader chosen by GlobalPay.mReaderType and hands each track 2 read, with
 * its card number, to every registered receiver. start() sets up that reader. A swipe handler
 * posts its events to mBcHandler. A Bluetooth NFC library reports through processEvent, which
 * forwards to mHandler. A ckbReader posts its reads to the UI thread. All three paths end in
 * dispatchTrack2, which walks the receiver map under this object's lock, the same lock addRecv and
 * removeRecv take. close() releases what start() created for the current reader type.
 */
package ttt.pay.isp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.seldelia.handler.SwipeHandler;
import com.seldelia.manager.SwipeManager;
import com.uids.nfclibrary.NfcListener;
import com.uids.nfclibrary.Nfclib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nn.util.logUtil;

import ttt.pay.checkbill.ckbRead;
import ttt.pay.checkbill.ckbReader;
import ttt.pay.isp2.GlobalPay;

public class ReaderHelper implements NfcListener {
	/**
	 * When true and Bluetooth is off, initG7 shows a dialog whose button finishes the activity;
	 * when false the reader silently stays unset.
	 */
	private boolean mIsCalled = false; 
	private Activity mAtv = null;
	/**
	 * Receivers keyed by the ints addRecv returns; every access is synchronized on this.
	 */
	private HashMap<Integer, rhMsrRecv> mRecvMap = new HashMap<Integer, rhMsrRecv>();
	private rhReaderReady mReady = null; 
	
	public ReaderHelper(Activity atv, rhReaderReady r, boolean isCalled) {
		super();
		mAtv = atv;
		mReady = r;
		mIsCalled = isCalled; 
	}
	
	/**
	 * The new key is one more than the largest key present, so an empty map gives 1 and keys {1,
	 * 3} give 4; removing the largest key lets it be handed out again.
	 */
	public int addRecv(rhMsrRecv h){
		synchronized (this) {
			int key = 0;
			
			  Iterator<Map.Entry<Integer, rhMsrRecv>> it = mRecvMap.entrySet().iterator();
			    while (it.hasNext()) {
			        Map.Entry<Integer, rhMsrRecv> pairs = it.next();
			        if(pairs.getKey() > key)
			        	key = pairs.getKey();
			    }
			    
			    key++;
			    mRecvMap.put(key, h);
			    return key;
		}
	}
	
	/**
	 * An unknown key is ignored.
	 */
	public void removeRecv(int key){
		synchronized (this) {
			if(mRecvMap.containsKey(key))
				mRecvMap.remove(key);
		}
	}
	
	public void removeAllRecv(){
		synchronized (this) {
			mRecvMap.clear();
		}
	}
	
	//등록된 수신자들에게 트랙2 데이터를 전달한다.
	private void dispatchTrack2(String track2, String cardNo){
		synchronized (this) {
			// The lock is held while each onRecv runs, so a receiver added or removed from another
			// thread waits until dispatch ends.
			Iterator<Map.Entry<Integer, rhMsrRecv>> it = mRecvMap.entrySet().iterator(); 
			
			while (it.hasNext()) {
				Map.Entry<Integer, rhMsrRecv> pairs = it.next();
				rhMsrRecv h = pairs.getValue();
				if(h != null)
					h.onRecv(track2, cardNo);
			}
		}
	} 
	
	public void close() { 
		// Each branch releases only the fields its reader type set in start() and nulls them, so a
		// second close() does nothing.
		switch (GlobalPay.mReaderType) {
		case swipe:
		case none:
		default:
			if(mSwipeHandler != null) {
				mSwipeHandler.StopWatching();
				mSwipeHandler.FreeAction(mAtv);
				mSwipeHandler.Destroy();
				mSwipeHandler = null;
			}
			break;
		case G7:
			// Closed connected or not, so a connect still under way ends with its wait dialog.
			if(mG7Lib != null){
				mG7Lib.close();
				mG7Lib = null;
			}
			endG7();
			break;
		case apppos:
		case checkbill:
		case etc:
			if(mNcReader != null) {
				mNcReader.stop();
				mNcReader = null;
			}
			break; 
		}
	}
	
	/**
	 * Setup exceptions are logged and swallowed, so the caller gets no failure signal and the
	 * reader field may stay null.
	 */
	public void start(){
		try {  
			switch (GlobalPay.mReaderType) {
			case swipe:
				initSwipe();
				if(mReady != null)							// 알아서 콜백이 주어지는 곳은 여기와 nc 
					mReady.onReady(); 
				break;
			case G7:
				initG7();
				break;
			case apppos:
			case checkbill:
			case etc:
				// The read is posted through runOnUiThread before dispatch, so receivers of this
				// reader type run on the UI thread.
				mNcReader = new ckbReader(mAtv, new ckbRead(){ 
					@Override
					public void onRead(final String track2, final String cardNo) {
						Log.d("ReaderHelp", "track2 read");
						mAtv.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								dispatchTrack2(track2, cardNo);
							}});  
					}}, mReady);
				mNcReader.start();
				break;
			case none:
			default:
				break;
			} 
		}catch(Exception ex){
			Log.e("", "", ex);
			logUtil.w(ex);
		}
	}
	
	public void restart(){
		try {  
			switch (GlobalPay.mReaderType) {
			case none:
			default:
				break;
			} 
		}catch(Exception ex){
			Log.e("", "", ex);
			logUtil.w(ex);
		}
	}
	
	/**
	 * Returns true only when the reader type is swipe and its handler consumed the key; every
	 * other type returns false.
	 */
	public boolean dispatchKeyEvent(KeyEvent event){
		boolean ret = false;
		switch (GlobalPay.mReaderType) {
		case swipe:
			if(mSwipeHandler != null)
				ret = mSwipeHandler.HookKeyEvent(event);
			break;
		case none:
		default:
			break;
		}
		return ret;
	}
	 
	//Swipe 관련 변수 
	private SwipeManager mSwipeManager;
	private SwipeHandler mSwipeHandler; 
	private String mCardNo;
	private String mTrack2;
	
	/**
	 * Bound to the looper of the thread that built this object; the event code is read from
	 * mSwipeHandler, not from the message.
	 */
	public Handler mBcHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			Log.i("", "Swipe handler called"); 
			// An event still queued when close() dropped the swipe handler is dropped too.
			if (mSwipeHandler == null) return;

			switch (mSwipeHandler.getEvent()) {
			// For events 3 and 18 the device values are queried, but only result 2 dispatches a
			// track 2.
			case 3:
			case 18:
				mSwipeManager.GetCount();
				mSwipeHandler.getSwipeMode();
				mSwipeManager.GetSwVer();
				mSwipeManager.GetFwVer();
				mSwipeManager.GetBatteryVolt();
				mSwipeManager.GetBatteryLife();
				mSwipeManager.GetSerialString();
				int result = mSwipeHandler.GetResult();
				switch (result) {
				case 0:
				case 1:
				case 3:
				case 7:
				case 8:
					break;
				// The card number is derived from the plain track 2 before both go to the
				// receivers.
				case 2:
					mTrack2 = mSwipeManager.GetPlainTrack2();
					mCardNo = GlobalPay.Util.getCardNoFromTrack2(mTrack2);
					dispatchTrack2(mTrack2, mCardNo); 
					break;
				case 9:
					mSwipeManager.GetPlainTrack2();
					break;
				case 11:
					mSwipeManager.GetPlainTrack2();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void initSwipe() throws Exception { 
		mSwipeManager = new SwipeManager();
		mSwipeHandler = new SwipeHandler(mAtv);
		mSwipeHandler.SetDecodeType(SwipeHandler.DECODE_MSR);
		mSwipeHandler.setOnEventSwipeCallback(new SwipeHandler.OnSwipeEventCallback() {
			@Override
			public void OnSwipeEvent(int event, int number, String str) {
				Log.i("", "Swipe event");
				// The event code becomes the message's what and the number its obj, so handling
				// moves off the callback thread onto mBcHandler's looper.
				Message msg = Message.obtain(mBcHandler, event, number);
				mBcHandler.sendMessage(msg);
			}
		});
		mSwipeHandler.HookAction(mAtv);
		mSwipeHandler.setValidCheck(false);
		mSwipeHandler.StartWatching();
	} 
	
	private ProgressDialog mG7Wait = null;
	/**
	 * With connect true the dialog gets retry and close buttons; retry closes the current library
	 * and runs initG7 again, which opens a fresh wait dialog.
	 */
	private void waitG7(String msg, boolean connect) {
		try { 
			mG7Wait = new ProgressDialog(mAtv);
			if(connect) {
				mG7Wait.setButton(DialogInterface.BUTTON_POSITIVE, "리더기 다시 접속", 
						new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
								if(mG7Lib != null) {
									mG7Lib.close();
									mG7Lib = null;
								}
								initG7();
								dialog.dismiss();
							}});  
				mG7Wait.setButton(DialogInterface.BUTTON_NEGATIVE, "닫기", 
						new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
								Toast.makeText(mAtv, "리더기가 접속되지 않았습니다.", 
										Toast.LENGTH_LONG).show();
								dialog.dismiss();
							}});  
			}
			mG7Wait.setMessage(msg);
			mG7Wait.setIndeterminate(true);
			mG7Wait.setCancelable(true);
			mG7Wait.show();
		}catch(Exception ex){
			Log.e("ReaderHelper", "", ex);
		}
	}
	
	private void endG7() {
		if (mG7Wait != null) {
			mG7Wait.dismiss();
			mG7Wait = null;
		}
	}
	
	private final String G7_DEVICE_NAME = "Besmart";
	private Nfclib mG7Lib = null;
	/**
	 * A wait dialog is shown and this object is registered as listener before connecting, and
	 * connectBt by device name runs only when the library reports status 0; later events arrive
	 * through processEvent.
	 */
	private void initG7(){
		if (isBluetoothOn()) {
			String conMsg = "블루투스리더기 접속중입니다. 꺼진 상태이면 켜고 다시접속을 터치해 주세요. 수초후 연결되며 파란램프가 켜집니다.";
			waitG7(conMsg, true);
			mG7Lib = new Nfclib();
			mG7Lib.setup();
			mG7Lib.setListener(this);

			if (mG7Lib.get_connected_status() == 0) {
				mG7Lib.setConnectDeviceName(G7_DEVICE_NAME);
				mG7Lib.connectBt();
			}
		} else  { 
			if(mIsCalled)
				shutdownMsg("블루투스가 꺼져 있습니다. 켜고 다시 실행해 주세요."); 
		} 
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1000 ends the wait and signals ready, 1001 and 1004 only end the wait, and 1002
			// carries the track 2 text.
			switch (msg.what) {
			case 1000:
				endG7();
				if(mReady != null)
					mReady.onReady();
				break;
			case 1001:
				endG7();
				break;
			case 1002:
				String track2 = msg.obj.toString();
				// Text under 16 characters is ignored. "A;1234567890123456=2512?" becomes
				// "1234567890123456=2512", which passes the digits-and-'=' check; any other
				// character shows the re-read toast.
				if (track2 != null && track2.length() >= 16) {
					track2 = track2.replace("A;", "");
					track2 = track2.replace("?", "");
					
					if (track2.trim().matches("^[0-9=]*$")) {
						mTrack2 = track2;
						mCardNo = GlobalPay.Util.getCardNoFromTrack2(mTrack2);
						dispatchTrack2(mTrack2, mCardNo); 
					} else {
						Toast.makeText(mAtv, "카드를 다시 읽혀 주세요.", Toast.LENGTH_SHORT).show();
					}
				}
				break; 
			case 1004:
				endG7();
				break;
			} 
		}
	};
	
	// 리더기 이벤트를 UI 스레드의 핸들러로 넘긴다.
	@Override
	public void processEvent(Object data, int event) {
		switch (event) {

		case 1000:
			if (mHandler != null) {
				Message msg = new Message();
				msg.what = 1000;
				mHandler.sendMessage(msg);
			}
			break;
		case 1001:
			if (mHandler != null) {
				Message msg = new Message();
				msg.what = 1001;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}
			break;
		case 1002:
			if (mHandler != null) {
				Message msg = new Message();
				msg.what = 1002;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}
			break;
		case 1004:
			if (mHandler != null) {
				Message msg = new Message();
				msg.what = 1004;
				mHandler.sendMessage(msg);
			}
			break;
		case 1010:
			if (mHandler != null) {
				Message msg = new Message();
				msg.what = 1010;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}
			break; 
		}
	}

	// NCCKB 관련 변수 
	private ckbReader mNcReader = null;   

	/**
	 * Confirming the dialog finishes the activity.
	 */
	private void shutdownMsg(String msg) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mAtv);
		bld.setMessage(msg);
		bld.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mAtv.finish();
			}
		});
		bld.show();
	}
	
	/**
	 * An adapter still turning on counts as on, so the connect attempt starts while Bluetooth
	 * powers up.
	 */
	private boolean isBluetoothOn() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter.getState() == BluetoothAdapter.STATE_TURNING_ON
				|| adapter.getState() == BluetoothAdapter.STATE_ON;
	} 
}

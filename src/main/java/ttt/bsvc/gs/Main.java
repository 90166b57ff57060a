package ttt.bsvc.gs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import nn.cli.GsSrvInfo;
import nn.srv.Ord;
import nn.srv.nnReq;
import nn.srv.nnStoreList;
import nn.srv.nnType;
import nn.srv.nrAssign;
import nn.srv.nrCdAuthRetry;
import nn.srv.nrCfg;
import nn.srv.nrData;
import nn.srv.nrLogin;
import nn.srv.nrNew;
import nn.srv.nrOfcState;
import nn.srv.nrOrdList;
import nn.srv.nrPolicy;
import nn.srv.nrStoreList;
import nn.util.custom.OrderListAdaptor;

import ttt.htong.gps.GpsTest;
import ttt.htong.gps.MapActivity;
import ttt.htong.gs.Global;
import ttt.htong.gs.OptionActivity;
import ttt.htong.gs.Policy;
import ttt.htong.gs.PpayInput;
import ttt.htong.gs.SearchDoneActivity;
import ttt.htong.gs.StoreInfoDlg;
import ttt.htong.service.GsDataService;
import ttt.htong.service.ServiceHandler;
import ttt.htong.service.dsLogin;
import ttt.pay.isp2.PayCheck;

/**
 * Launcher screen: starts and binds GsDataService, logs in and shows the orders. Notifications
 * of the service open it.
 */
public class Main extends Activity {
	private Messenger mService = null;
	private final Messenger mMessenger = new Messenger(new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleService(msg);
		}
	});
	private EditText mEdtId;
	private EditText mEdtPw;
	private TextView mTxtState;
	private OrderListAdaptor mAdt;
	private PayCheck mPayCheck = new PayCheck(this);
	
	private ServiceConnection mConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = new Messenger(service);
			Global.Service.mService = mService;
			sendService(ServiceHandler.MSG_REGISTER_CLIENT, null);
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Global.init(this);
		
		mEdtId = (EditText)findViewById(R.id.main_id);
		mEdtPw = (EditText)findViewById(R.id.main_pw);
		mTxtState = (TextView)findViewById(R.id.main_state);
		mAdt = new OrderListAdaptor(this, R.layout.orderlist_item_row, Global.Data.Ords);
		ListView list = (ListView)findViewById(R.id.main_list);
		list.setAdapter(mAdt);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showOrdMenu(mAdt.getItem(position));
			}
		});
		findViewById(R.id.main_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		
		Intent i = new Intent(this, GsDataService.class);
		startService(i);
		bindService(i, mConn, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.pref.load(this);
		mAdt.notifyDataSetChanged();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "설정");
		menu.add(0, 2, 0, "완료 오더");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, item.getItemId() == 1 ? OptionActivity.class : SearchDoneActivity.class));
		return true;
	}
	
	@Override
	protected void onDestroy() {
		if (mService != null) {
			sendService(ServiceHandler.MSG_UNREGISTER_CLIENT, null);
			unbindService(mConn);
			mService = null;
		}
		super.onDestroy();
	}
	
	/** 오더 메뉴: 지도, 모바일결재, 가맹점 정보 */
	private void showOrdMenu(final Ord o) {
		new AlertDialog.Builder(this)
			.setTitle(o.FROM + " -> " + o.TO)
			.setItems(new String[] { "지도", "모바일결재 요청", "가맹점 정보" }, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent i = new Intent(Main.this, MapActivity.class);
						i.putExtra("ORD", o.nSEQ);
						if (o.mGstLon == 0 || o.mGstLat == 0)
							i.putExtra("SEARCH", o.TO);
						startActivity(i);
					} else if (which == 1)
						new PpayInput(Main.this, o).show();
					else
						Global.Service.sendToService(new nnStoreList(o.FROMSEQ));
				}
			})
			.show();
	}
	
	private void sendService(int what, Object obj) {
		try {
			Message msg = Message.obtain(null, what, obj);
			msg.replyTo = mMessenger;
			mService.send(msg);
		} catch (Exception e) {
			Log.e("Main.sendService", "", e);
		}
	}
	
	private void login() {
		Global.Login.User = mEdtId.getText().toString().trim();
		Global.Login.Pw = mEdtPw.getText().toString();
		String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		mTxtState.setText("로그인 중입니다.");
		sendService(ServiceHandler.MSG_CONNECT, new dsLogin(Global.Login.User, Global.Login.Pw, device));
	}
	
	private void handleService(Message msg) {
		switch (msg.what) {
			case ServiceHandler.MSG_LOGIN_STAT:
				mTxtState.setText("로그인 되어 있습니다.");
				Global.Service.sendToService(new nnReq(nnType.Req.sORDLIST, ""));
				break;
			case ServiceHandler.MSG_NOTLOGIN_STAT:
				mTxtState.setText("로그인 해 주세요.");
				break;
			case ServiceHandler.MSG_CONNECT_FAIL:
				mTxtState.setText("서버에 접속할 수 없습니다.");
				break;
			case ServiceHandler.MSG_BAD_SRV:
				mTxtState.setText("서버 정보를 가져올 수 없습니다.");
				break;
			case ServiceHandler.MSG_SRV_MSG:
				mTxtState.setText(((GsSrvInfo)msg.obj).mMsg);
				break;
			case ServiceHandler.MSG_NEW_VER:
				mTxtState.setText("새 버전(" + ((GsSrvInfo)msg.obj).mVer + ")이 있습니다. 업데이트 해 주세요.");
				break;
			case ServiceHandler.MSG_SRV_REPLY:
				handleRequest((nrData)msg.obj);
				break;
		}
	}
	
	private void handleRequest(nrData data) {
		switch (data.dataType) {
			case nnType.LOGIN:
				nrLogin login = (nrLogin)data;
				if (login.RESULT) {
					mTxtState.setText(login.Name + "님 로그인 되었습니다.");
					Global.Service.sendToService(new nnReq(nnType.Req.sORDLIST, ""));
					startGps();
					mPayCheck.run();
				} else
					mTxtState.setText(login.Msg);
				break;
			case nnType.Req.ORDLIST:
				Ord[] list = ((nrOrdList)data).get();
				Global.Data.Ords.clear();
				if (list != null) Global.Data.Ords.addAll(Arrays.asList(list));
				mAdt.notifyDataSetChanged();
				break;
			case nnType.NEW:
				Global.Data.Ords.add(((nrNew)data).get());
				mAdt.notifyDataSetChanged();
				break;
			case nnType.ASSIGN:
				nrAssign as = (nrAssign)data;
				Ord o = Global.Data.getOrd(as.ORDER);
				if (as.RESULT && o != null) {
					Global.Data.Ords.remove(o);
					if (as.USER != null && as.USER.equals(Global.Login.User))
						Global.Data.MyOrds.add(o);
					mAdt.notifyDataSetChanged();
				}
				break;
			case nnType.Req.COMPLETE:
				if (SearchDoneActivity.INST != null)
					SearchDoneActivity.INST.handleRequest(data);
				break;
			case nnType.STORELIST:
				nrStoreList sl = (nrStoreList)data;
				if (sl.mData != null && sl.mData.size() > 0)
					new StoreInfoDlg(this, R.layout.dlg_storeinfo, sl.mData.get(0)).show();
				break;
			case nnType.CDAUTHRETRY:
				ArrayList<nrCdAuthRetry> reply = new ArrayList<nrCdAuthRetry>();
				reply.add((nrCdAuthRetry)data);
				mPayCheck.addRetryReply(reply);
				break;
			case nnType.CFG:
				Global.CrCfg.applyConfig((nrCfg)data);
				break;
			case nnType.OFCSTATE:
				Global.OfcCfg.mOfcState = ((nrOfcState)data).mState;
				mTxtState.setText(Global.OfcCfg.mOfcState);
				break;
			case nnType.POLICYINFO:
				Policy.set((nrPolicy)data);
				break;
			case nnType.LOGOUT:
				Global.Service.mService = null;
				stopService(new Intent(this, GsDataService.class));
				finish();
				break;
			case nnType.STOPGPS:
				if (Global.Gps != null) Global.Gps.stop();
				break;
			case nnType.STARTGPS:
				startGps();
				break;
		}
	}
	
	private void startGps() {
		if (Global.Gps != null) Global.Gps.stop();
		Global.Gps = new GpsTest();
		Global.Gps.create(getApplicationContext(), null);
	}
}

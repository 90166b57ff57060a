/*
 * Shows a receipt page in a WebView, taking its address from the intent's URL extra, and closes
 * when OK is pressed. Any exception during setup is logged both through logUtil and through Log,
 * and the screen stays open.
 */
package ttt.htong.gs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import nn.util.logUtil;

import ttt.bsvc.gs.R;

public class PapReceiptActivity extends Activity {
    private WebView mWvReceipt;
    private Button mBtnOk;
    private String mUrl=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_papreceipt);
	    mWvReceipt =null;
	    mBtnOk=null;
		try {
			Intent intent = getIntent();
			mUrl = intent.getStringExtra("URL");
			getView();
		} catch(Exception e) {
			logUtil.w(e);
			Log.e("","",e);
		}
	}
	
	private void getView() throws Exception {
		mWvReceipt = (WebView)findViewById(R.id.wvPapReceipt);
		mBtnOk = (Button) findViewById(R.id.paprcpt_ok);
		// A missing or empty URL closes the screen at once; the OK listener is still attached
		// below.
		if ( mUrl != null && mUrl.length() > 0 ) {
            mWvReceipt.loadUrl(mUrl);
		} else finish();
		
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

}

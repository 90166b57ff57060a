/*
 * Dialog showing one store's name, phone numbers and address, where tapping the address opens a
 * map. The id given to the constructor is passed both to the Dialog as its theme and to
 * setContentView as the layout. Clicking the underlined address first checks for coordinates;
 * showMap then opens either an external map app or the in-app MapActivity, depending on
 * Global.pref.OtherMap.
 */
package ttt.htong.gs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import nn.com.storeInf;

import ttt.bsvc.gs.R;
import ttt.htong.gps.MapActivity;

public class StoreInfoDlg  extends Dialog {
	private Context mCtx;
	private storeInf mStore;
	private int mThemeId;
	private Button mOk ;
	private TextView mTxtName;
	private TextView mTxtTel;
	private TextView mTxtHp;
	private TextView mTxtAddr;
	
	public StoreInfoDlg(Context context, int themeResId, storeInf store ) {
		super(context, themeResId);
		mCtx = context;
		mThemeId = themeResId;
		mStore = store;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, which Android requires for window
        // features.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(mThemeId);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
        mTxtName= (TextView)findViewById(R.id.storeinfo_name);
        mTxtTel= (TextView)findViewById(R.id.storeinfo_tel);
        mTxtHp= (TextView)findViewById(R.id.storeinfo_hp);
        mTxtAddr= (TextView)findViewById(R.id.storeinfo_addr);
        
        mTxtName.setText(mStore.mName );
        // Null phone and address fields show as empty text.
        mTxtTel.setText(mStore.mTel != null ? mStore.mTel : "" );
        mTxtHp.setText(mStore.mHp != null ? mStore.mHp : "" );
        mTxtAddr.setText(mStore.mAddr != null ? mStore.mAddr : "");
        
        mOk = (Button)findViewById(R.id.storeinfo_ok);
        
        mTxtAddr.setPaintFlags( Paint.UNDERLINE_TEXT_FLAG);
        mTxtAddr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A zero latitude or longitude is treated as having no coordinates: a toast is
				// shown and no map opens.
				if ( mStore.mLat == 0 || mStore.mLon == 0 ) {
	    			Toast.makeText(mCtx, "정식주소(좌표) 정보가 없습니다.", Toast.LENGTH_SHORT).show();
	    			return ;
	    		}
	    		showMap( mStore);
				
			}
		});
        mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
    }
    
public void showMap(storeInf s) {  
		// The map label joins the two GPS address parts with one space.
		String gpsAddr = s.mGpsAddr1 +" "+s.mGpsAddr2 ;
        if ( Global.pref.OtherMap == true ) {
        	   String q = "?q="+gpsAddr;
        	  // Locale.US keeps the decimal separator a dot, so lat 37.5 and lon 127.0 give
        	  // geo:37.500000,127.000000?q= followed by the address.
        	  Uri geoLocation =Uri.parse(String.format(Locale.US, "geo:%f,%f", s.mLat, s.mLon) + q);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(geoLocation);
                // The intent is started only if some installed app can handle it; otherwise
                // nothing happens.
                if (intent.resolveActivity(mCtx.getPackageManager()) != null) {
                  mCtx.startActivity(intent);
            	}
        } else {
        	Intent i = new Intent(mCtx,MapActivity.class);
        	i.putExtra("NAME", s.mName);
        	i.putExtra("LON", s.mLon);
        	i.putExtra("LAT", s.mLat);
        	i.putExtra("ADDR", gpsAddr );
        	i.putExtra("MODE", "STORELONLAT");
        	mCtx.startActivity(i);
        }
	}


}

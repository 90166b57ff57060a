package ttt.htong.gps;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import gps.daum.daumGeoItem;
import gps.daum.daumGeoResult;
import gps.daum.daumRun;
import gps.daum.daumService;

import nn.srv.Ord;
import nn.srv.nnLoc;
import nn.util.logUtil;

import ttt.bsvc.gs.R;
import ttt.htong.gs.Global;

/**
 * Shows an order or a place on a map page in a WebView and moves a marker as positions arrive.
 * Intent extras pick the mode: a given place (STORELONLAT), an order's store (STORE), or an
 * order's guest with or without a route. When the page finishes loading, a JavaScript call for
 * that mode runs through loadUrl; later positions arrive through the static updateGsLonLat, which
 * posts to the current instance's handler so the WebView is touched on the main thread. An
 * optional search box geocodes an address and places it with addGuest2.
 */
public class MapActivity extends Activity {
    private final static int MAMSG_LOC = 1;

    private Ord mOrd;
    private WebView mWV;

    private String mSearchAddr = null;
    /**
     * STORE mode: show the order's store, then route from the first position received to it.
     */
    private boolean mStoreView = false;
    /**
     * Set once the toTarget call has been made, so the route is started once per screen.
     */
    private boolean mTargetRoute = false;
    /**
     * Set after the mode's JavaScript call was issued; until then positions are drawn with showGs
     * instead of starting the route.
     */
    private boolean mLoaded = false;

    private EditText mEdtAddr = null;
    private ViewGroup mLayerEdt = null;
    private Button mBtnSearch = null;

    private boolean mIsLookup = false;
    private boolean mStoreLonLatView = false;
    private double mStoreLon = 0;
    private double mStoreLat = 0;
    private String mStoreName = null;
    private String mStoreAddr = null;

    private Handler mTestHandler = new Handler();
    private double mLonDiff = 0;
    private double mLatDiff = 0;
    /**
     * Each run adds a tenth of the store-to-guest difference to the running offset, posts the
     * store position plus that offset, then repeats after 2 seconds. With the store at lon 127.0
     * and the guest at 127.1 the marker moves 0.01 per run and reaches the guest on the tenth run;
     * nothing stops it there, so it keeps moving past. It needs mOrd to be set.
     */
    private Runnable mLoadThread = new Runnable() {
        @Override
        public void run() {
            mLonDiff += (mOrd.mGstLon - mOrd.mStoreLon) / 10;
            mLatDiff += (mOrd.mGstLat - mOrd.mStoreLat) / 10;
            Log.d("", "Lonlat diff. lon:" + mLonDiff + ", lat:" + mLatDiff);
            double lon = mOrd.mStoreLon + mLonDiff;
            double lat = mOrd.mStoreLat + mLatDiff;
            updateGsLonLat(lon, lat, true);
            mTestHandler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // INST is set first, so updateGsLonLat can post even if the rest of setup fails. onDestroy
        // clears it while it is still this screen.
        INST = this;
        Log.d("MapActivity.onCreate", "create mapactivity.");

        try {
            Intent it = getIntent();
            mIsLookup = it.getBooleanExtra("LOOKUP", false);
            // Values of 0 or below mean no order; -1 is the default when the extra is absent.
            int ordSeq = it.getIntExtra("ORD", -1);
            if (ordSeq > 0)
                mOrd = Global.Data.getOrd(ordSeq);
            // Outside lookup mode a missing order closes the screen; in lookup mode it carries on
            // with mOrd null, and then only STORELONLAT mode loads the page.
            if (!mIsLookup && ordSeq > 0 && mOrd == null) {
                Toast.makeText(this, "다른기사에게 배정되었거나 존재하지 않는 오더입니다.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                String mode = it.getStringExtra("MODE");
                double lon = it.getDoubleExtra("LON", 0);
                double lat = it.getDoubleExtra("LAT", 0);
                mSearchAddr = it.getStringExtra("SEARCH");
                // The LON and LAT extras fill in the guest position only when the order has none,
                // meaning both are exactly 0.
                if (ordSeq > 0 && mOrd != null && mOrd.mGstLon == 0 && mOrd.mGstLat == 0) {
                    mOrd.mGstLon = lon;
                    mOrd.mGstLat = lat;
                }

                mStoreView = "STORE".equals(mode);
                mStoreLonLatView = "STORELONLAT".equals(mode);
                // The same LON and LAT extras also serve as the place position for STORELONLAT
                // mode.
                mStoreLon = it.getDoubleExtra("LON", 0);
                mStoreLat = it.getDoubleExtra("LAT", 0);
                mStoreName = it.getStringExtra("NAME");
                mStoreAddr = it.getStringExtra("ADDR");

                init();
                initView();
            }
        } catch (Exception e) {
            Log.e("MapActivity", "", e);
            logUtil.w(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void init() throws Exception {
    }

    public void initView() throws Exception {
        mEdtAddr = findViewById(R.id.map_edt_addr);
        mLayerEdt = findViewById(R.id.map_edt_layer);
        mBtnSearch = findViewById(R.id.map_btn_search);
        // The search bar keeps its layout default unless a SEARCH address was passed, and only
        // then does the button get a listener.
        if (mSearchAddr != null && mSearchAddr.length() > 0) {
            mLayerEdt.setVisibility(View.VISIBLE);
            mEdtAddr.setText(mSearchAddr);
            mBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reSearchMap(mEdtAddr.getText().toString());
                }
            });
        }

        mWV = findViewById(R.id.mapview);
        // JavaScript must be on for the javascript: URLs below to run on the page.
        mWV.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT < 18)
            mWV.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWV.setWebChromeClient(new WebChromeClient());

        mWV.setHorizontalScrollBarEnabled(true);
        mWV.setVerticalScrollBarEnabled(true);

        mWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Locale.US keeps %f using a dot as decimal separator with six decimals; a locale
                // using a comma would split each number into two JavaScript arguments. Text values
                // pass through jsStr before going between single quotes.
                try {
                    String js = null;
                    if (mStoreLonLatView) {
                        js = String.format(Locale.US,
                                "javascript:showTarget(%f, %f, '%s', '%s' )",
                                mStoreLon, mStoreLat,
                                jsStr(mStoreAddr), jsStr(mStoreName)
                        );
                    } else if (mStoreView) {
                        js = String.format(Locale.US,
                                "javascript:showTarget(%f, %f, '%s', '%s' )",
                                mOrd.mStoreLon, mOrd.mStoreLat,
                                jsStr(mOrd.FROMADDR), jsStr(mOrd.FROM)
                        );
                    } else {
                        // With IsMapRoute, addGuest gets both guest and store points plus mDist;
                        // otherwise addGuest2 gets only the guest point, with TO used for both
                        // labels.
                        if (Global.pref.IsMapRoute) {
                            js = String.format(Locale.US,
                                    "javascript:addGuest(%f, %f, '%s', %f, %f, '%s', %f)",
                                    mOrd.mGstLon, mOrd.mGstLat, jsStr(mOrd.TO)
                                    , mOrd.mStoreLon, mOrd.mStoreLat, jsStr(mOrd.FROMADDR)
                                    , mOrd.mDist
                            );
                        } else {
                            js = String.format(Locale.US,
                                    "javascript:addGuest2(%f, %f, '%s', '%s')",
                                    mOrd.mGstLon, mOrd.mGstLat, jsStr(mOrd.TO), jsStr(mOrd.TO)
                            );
                            Log.d("MapActivity", js);
                        }
                    }

                    if (js != null)
                        mWV.loadUrl(js);
                    // Reached only if nothing above threw, so an exception leaves mLoaded false
                    // and STORE mode never starts the route.
                    mLoaded = true;
                } catch (Exception e) {
                    Log.e("[wvImg]onPageFinished", "", e);
                    logUtil.w(e);
                }
            }
        });
        // The map page is loaded only with an order or in STORELONLAT mode; otherwise the WebView
        // stays blank and onPageFinished never runs.
        if (mOrd != null) {
            mWV.loadUrl("http://map2.gs-service.example/gs");
        } else if (mStoreLonLatView) {
            mWV.loadUrl("http://map2.gs-service.example/gs");
        }
    }

    /**************************************************************************
     * Handler
     *************************************************************************/
    private Handler mTH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity on the main thread, so each message is
            // handled there and may touch the WebView.
            switch (msg.what) {
                case MAMSG_LOC:
                    nnLoc lnlat = (nnLoc) msg.obj;
                    if (mWV != null) {
                        String js = null;
                        // In STORE mode the first position after the page loads starts the route
                        // with toTarget; every other position, and every position in other modes,
                        // only moves the marker via showGs with an empty label.
                        if (mStoreView && !mTargetRoute && mLoaded) {
                            js = String
                                    .format(Locale.US, "javascript:toTarget(%f,%f)",
                                            lnlat.mLon, lnlat.mLat);
                            mTargetRoute = true;
                        } else {
                            js = String.format(Locale.US, "javascript:showGs(%f,%f,'%s')",
                                    lnlat.mLon, lnlat.mLat, "");
                        }
                        Log.d("Mapview", js);
                        if (js != null) {
                            mWV.loadUrl(js);
                        }
                    }
                    break;
            }
        }
    };

    private static MapActivity INST = null;

    /**
     * Callable from any thread, e.g. GpsTest, and does nothing when no map screen exists. The
     * onoff flag is carried in the nnLoc, but the handler does not read it.
     */
    public static void updateGsLonLat(double lon, double lat, boolean onoff) {
        if (INST != null) {
            Message msg = Message.obtain(INST.mTH, MAMSG_LOC, 0, 0,
                    new nnLoc(lon, lat, onoff));
            INST.mTH.sendMessage(msg);
        }
    }

    /**************************************************************************
     * Destroy/New
     *************************************************************************/
    @Override
    public void onDestroy() {
        // A newer screen keeps its place.
        if (INST == this) INST = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent's extras are not applied, so the mode and order stay as they
        // were at creation.
        Log.d("MapActivity.oNewIntent", "onNewIntent");
    }

    private static String jsStr(String s) {
        final String v = String.valueOf(s);
        final StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<'
                    || c == '>' || c == '&' || c == 0x7f || c == 0x2028 || c == 0x2029)
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    private void reSearchMap(final String searchAddr) {
        // Null or empty text does nothing.
        if (searchAddr != null && searchAddr.length() > 0) {
            // Without an order (store position mode) the searched address names the place.
            final String to = mOrd != null ? mOrd.TO : searchAddr;
            daumService daum = new daumService();
            // The callback may arrive on another thread, so the WebView and Toast work moves to
            // the UI thread; only the first result item is used, and a null or empty result shows
            // a toast.
            daum.getAddrLonLat(searchAddr, new daumRun() {
                @Override
                public void run(final daumGeoResult r) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (r != null && r.item != null && r.item.size() > 0) {
                                daumGeoItem di = r.item.get(0);
                                String js = String.format(Locale.US,
                                        "javascript:addGuest2(%f, %f, '%s', '%s')",
                                        di.lng, di.lat, jsStr(to), jsStr(to));
                                mWV.loadUrl(js);
                            } else {
                                Toast.makeText(MapActivity.this,
                                        "위치를 찾을 수 없습니다.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}

/*
 * Listens for GPS fixes and forwards each one as an nnLoc to the background service, falling back
 * to the GsCli2 connection when the service does not accept it, and also to any open MapActivity.
 * create registers with the LocationManager and pushes the last known fix at once; stop
 * unregisters and drops the context and client. Calling create again first stops the running
 * session, so an instance holds one registration at a time.
 */
package ttt.htong.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import nn.srv.nnLoc;
import nn.util.logUtil;

import ttt.htong.gs.Global;
import ttt.htong.service.GsCli2;

/* ------------------------------------------------------------------------------------------
* GPS 이벤트 수신 테스트용 클라이언트 클래스
* ------------------------------------------------------------------------------------------*/

public class GpsTest implements LocationListener {
    private Context mCtx;
    private LocationManager mLM;
    /**
     * Minimum time between updates in seconds, converted to milliseconds when registering.
     */
    private int MINSEC = 10;
    /**
     * Minimum distance in meters between updates.
     */
    private int MINDIST = 10;
    private boolean mStart = false;
    private GsCli2 mCli = null; 

    public GpsTest() {
    }

    public void create(Context Ctx, GsCli2 cli) {
        try {
            if (mStart)
                stop();

            if (!mStart) {
                mStart = true;
                mCtx = Ctx;
                mCli = cli; 

                mLM = (LocationManager)mCtx.getSystemService(Context.LOCATION_SERVICE);

                if (mLM != null) {
                    mLM.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MINSEC * 1000, MINDIST, this);
                    // The last cached fix is forwarded right away so receivers get a position
                    // before the first new update arrives.
                    Location loc = mLM.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (loc != null) {
                        Log.d("", "Find first location. lon: " + loc.getLongitude() + ", lat: " + loc.getLatitude() );
                        updateLoc(loc);
                    }
                }

            }
        } catch (Exception e) {
            Log.e("GpsTest", "", e);
            logUtil.w(e);
        }
    }

    public void stop() {
        if (mStart) {
            mLM.removeUpdates(this);
            mStart = false;
            mCtx = null;
            mCli = null; 
        }
    }

    // GPS Event listener
    @Override
    public void onLocationChanged(Location location) {
        Log.d("", "Location upate. lon: " + location.getLongitude() + ", lat: " + location.getLatitude() );
        updateLoc(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.i("GpsTest", "Gps disable");
        // A disabled provider is reported as an nnLoc at 0,0 with its flag false.
        Global.Service.sendToService(new nnLoc(0, 0, false));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i("GpsTest", "Gps enable");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void updateLoc(Location location) {
        try {
            nnLoc locReq = new nnLoc(location.getLongitude(), location.getLatitude(), true);
            // The GsCli2 text write is used only when sendToService returns false and a client was
            // given; MapActivity gets the position either way.
            if (!Global.Service.sendToService(locReq) && mCli != null)
                mCli.writeUTF(locReq.toString());
            MapActivity.updateGsLonLat(location.getLongitude(), location.getLatitude(), true);
        } catch (Exception e) {
            Log.e("GpsTest.updateLoc", "", e);
            logUtil.w(e);
        }
    }
}

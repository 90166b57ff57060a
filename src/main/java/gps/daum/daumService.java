/*
 * Geocodes an address through the Daum API on a new thread and hands the parsed result to the
 * caller's callback. It also offers a blocking coordinate conversion.
 */
package gps.daum;

import gps.com.geoService;
import gps.com.gpsHttp;
import gps.geoLonLat;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * 다음 지오 서비스
 */
public class daumService implements geoService {
	@Override
	public void getAddrGCord(String addr, daumRun run) { getAddrLonLat(addr, run); }
	
	@Override
	public void getAddrLonLat(String addr, final daumRun run) {
		try {
			// The URL is built on the caller's thread, and only the request and parsing run on the
			// worker thread.
			final String geoUrl = String.format(DaumDefines.GEO_URL + "?apikey=%s&q=%s&output=xml", DaumDefines.DAUM_APIKEY, urlEncode(addr));
			Runnable rb = new Runnable() {
				@Override
				public void run() {
					String strResult = gpsHttp.httpRequest(geoUrl);
					if (strResult != null && strResult.length() > 0) {
						daumGeoResult r = daumGeoResult.from(strResult);
						if (run != null) {
							// run is called on the worker thread, not the caller's, and receives
							// null when parsing fails.
							run.run(r);
							return;
						}
					}
					
					if (run != null) run.run(null);
				}
			};
			
			Thread t = new Thread(rb);
			t.start();
		} catch (Exception e) {}
	}
	
	/**
	 * Blocks the calling thread for the HTTP round trip. It returns null when the request or the
	 * parse fails.
	 */
	public geoLonLat convert(geoLonLat lonlat, String fromCoord, String toCoord) {
		// Locale.US makes %f write a dot as the decimal separator, with six digits after it.
		String url = String.format(Locale.US, "http://apis.daum.net/local/geo/transcoord?apikey=%s&x=%f&y=%f&fromCoord=%s&toCoord=%s&output=xml", DaumDefines.DAUM_APIKEY, lonlat.lon, lonlat.lat, fromCoord, toCoord);
		String result = gpsHttp.httpRequest(url);
		if (result != null) {
			daumGeoCord cord = daumGeoCord.from(result);
			if (cord != null) {
				return new geoLonLat(cord.x, cord.y);
			}
		}
		return null;
	}
	
	private String urlEncode(String v) {
		// Null becomes an empty query, and the one-argument encode uses the platform default
		// charset.
		return v != null ? URLEncoder.encode(v) : "";
	}
}

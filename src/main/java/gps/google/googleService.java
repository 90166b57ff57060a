/*
 * Geocodes an address through the Google API on a new thread, limited to Korean results, and
 * passes the parsed response to a ggGeoIf.
 */
package gps.google;

import gps.Geo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * 구글 지오 서비스
 */
public class googleService {
	/**
	 * Requests use the XML output, which is the format GeocodeResponse parses.
	 */
	private static final String GOOGLE_API_URL = "http://maps.googleapis.com/maps/api/geocode/xml";
	
	public void getAddrLonLat(final String addr, final ggGeoIf itf) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// region=kr and components=country:KR limit matches to Korea.
					String geoUrl = String.format(GOOGLE_API_URL + "?address=%s&sensor=false&latlng=&region=kr&components=country:KR", urlEncode(addr));
					String strResult = httpRequest2(geoUrl);
					if (strResult != null && strResult.length() > 0) {
						GeocodeResponse r = GeocodeResponse.fromString(strResult);
						// A null parse result throws here, so it ends in the catch and the
						// callback receives null.
						if ("OK".equals(r.status)) {
							itf.onFind(r);
							return;
						}
					}
				} catch (Exception e) {}
				// Runs for a failed request, an empty body, a status other than "OK" or any
				// exception, so itf is called exactly once, on the worker thread.
				itf.onFind(null);
			}
		});
		t.start();
	}
	
	/**
	 * Reads the response like gpsHttp.httpRequest, but also asks for Korean text.
	 */
	public String httpRequest2(String url) {
		BufferedReader in;
		try {
			URL oUrl = new URL(url);
			URLConnection con;
			con = oUrl.openConnection();
			// Must be set before getInputStream, because that call opens the connection and
			// request properties can't be changed afterward.
			con.setRequestProperty("Accept-Language", "ko-KR");
			con.setReadTimeout(Geo.MAX_GEO_TIMEOUT*1000);
			
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
		} catch (Exception e) {
			return null;
		}
		
		String s = "";
		try {
	        while (true) {
	            String l = in.readLine();
	            if (l == null) break;
	            s += l;
	        }
	        in.close();
		} catch (Exception e) {
			return null;
		}
        
        return s;
	}
	
	private String urlEncode(String v) {
		// Null becomes an empty address, and the one-argument encode uses the platform default
		// charset.
		return v != null ? URLEncoder.encode(v) : "";
	}
}

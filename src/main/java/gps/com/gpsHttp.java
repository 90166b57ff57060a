/*
 * Fetches a URL's body as one string for the geocoding services, giving up after a read timeout of
 * Geo.MAX_GEO_TIMEOUT seconds and returning null on any failure.
 */
package gps.com;

import gps.Geo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class gpsHttp {
	/**
	 * http 정보 가져오기
	 */
	public static String httpRequest(String url) {
		BufferedReader in;
		try {
			URL oUrl = new URL(url);
			URLConnection con;
			con = oUrl.openConnection();
			// setReadTimeout takes milliseconds, so the seconds constant is multiplied by 1000.
			con.setReadTimeout(Geo.MAX_GEO_TIMEOUT*1000);
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
		} catch (Exception e) {
			return null;
		}
		
		String s = "";
		try {
	        // Lines are joined with no separator, since readLine drops the line terminators.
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
}

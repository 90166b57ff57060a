/*
 * Holds the API key and address-to-coordinate endpoint used by daumService.
 */
package gps.daum;

/**
 * 지도 상수
 */
public class DaumDefines {
	/** API 키 */
	public final static String DAUM_APIKEY = "YOUR_DAUM_API_KEY";
	
	public final static String GEO_URL = "http://apis.daum.net/local/geo/addr2coord";
}

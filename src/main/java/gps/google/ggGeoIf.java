package gps.google;

/**
 * 구글 지오 결과 수신 (결과가 없으면 null)
 */
public interface ggGeoIf {
	void onFind(GeocodeResponse r);
}

/*
 * A plain longitude and latitude pair.
 */
package gps;

/**
 * 경도, 위도 좌표
 */
public class geoLonLat {
	/** 경도 */
	public double lon;
	/** 위도 */
	public double lat;
	
	/**
	 * Longitude comes first, matching the x and y order used by convert.
	 */
	public geoLonLat(double Lon, double Lat) {
		lon = Lon;
		lat = Lat;
	}
}

/*
 * Holds a longitude and latitude pair that Simple XML maps to a loc element with mLon and mLat
 * children; the no-argument constructor lets the parser create it.
 */
package ttt.htong.gps;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Longitude/latitude pair
 *
 */
 
@Root(name="loc")
public class htLonLat {
	@Element public double mLon;		// lon
	@Element public double mLat;		// lat
	public htLonLat() {}
	
	public htLonLat(double lon, double lat) {
		this.mLon = lon;
		this.mLat = lat;
	}
}

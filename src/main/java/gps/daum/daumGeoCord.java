/*
 * Maps a coordinate-conversion XML reply onto x and y.
 */
package gps.daum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 축척 좌표 (GCord)
 */
@Root(name="result")
public class daumGeoCord {
	/** 씨스탬 좌표 x (Grid->LonLat) */
	@Element(required=false)
	public double x;
	/** 씨스탬 좌표 y (Grid->LonLat) */
	@Element(required=false)
	public double y;
	
	/**
	 * Parses data with Simple XML and returns null, silently, if parsing throws.
	 */
	public static daumGeoCord from(String data) {
        daumGeoCord d = null;
        try {
            Serializer dserial = new Persister();
			d = dserial.read(daumGeoCord.class, data);
		} catch (Exception e) {}
        return d;
	}
}

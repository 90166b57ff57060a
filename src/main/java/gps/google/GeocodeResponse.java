/*
 * Parses a Google geocode XML reply into a status and its list of results.
 */
package gps.google;

import android.util.Log;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 지오 결과
 */
@Root(name="GeocodeResponse")
public class GeocodeResponse {
	/** 상태 */
	@Element(required=false)
	public String status;

	/** 결과 목록 */
	@ElementList(entry="result", inline=true, name="result")
	public List<GeocodeResult> results;
	
	/**
	 * Returns null after logging the exception when the XML cannot be parsed.
	 */
	public static GeocodeResponse fromString(String data) {
		GeocodeResponse d = null;
        try
        {
        	Serializer dserial = new Persister();
			d = dserial.read(GeocodeResponse.class, data);
		} catch (Exception e) {
		    Log.e("daumGeoResult", "", e);
		}
        
        return d;
	}
}

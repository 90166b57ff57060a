/*
 * Message of type LOC with longitude, latitude and an on/off flag, all optional. Missing elements
 * parse as 0.0 or false.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnLoc extends nnData {
	@Element(required = false)
	public double mLon;

	@Element(required = false)
	public double mLat;
		
	@Element(required = false)
	public boolean mOnOff;
			
	public nnLoc() {
		dataType = nnType.LOC;
	}

	public nnLoc(double lon, double lat, boolean onoff) {
		dataType = nnType.LOC;
		mLon = lon;
		mLat = lat;
		mOnOff = onoff;
	}
}

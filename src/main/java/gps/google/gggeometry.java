package gps.google;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 지오 결과 좌표
 */
@Root(name="geometry")
public class gggeometry {
	@Element(required=false)
	public location location;
	
	@Root(name="location")
	public static class location {
		/** 위도 */
		@Element(required=false)
		public double lat;
		/** 경도 */
		@Element(required=false)
		public double lng;
	}
}

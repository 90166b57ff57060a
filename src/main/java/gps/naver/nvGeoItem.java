package gps.naver;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 네이버 지오 결과 항목
 */
@Root(name="item", strict=false)
public class nvGeoItem {
	@Element(name="addrdetail", required=false)
	public detail mDetail;
	@Element(name="isRoadAddress", required=false)
	public boolean mIsNewAddr;
	@Element(name="point", required=false)
	public point mPoint;
	
	/** 주소 상세 */
	@Root(strict=false)
	public static class detail {
		@Element(name="sido", required=false)
		public String mSido;
		@Element(name="sigugun", required=false)
		public String mSigun;
		@Element(name="dongmyun", required=false)
		public String mDongMyun;
		@Element(name="rest", required=false)
		public String mRest;
	}
	
	/** 좌표 (x: 경도, y: 위도) */
	@Root
	public static class point {
		@Element(name="x", required=false)
		public double mX;
		@Element(name="y", required=false)
		public double mY;
	}
}

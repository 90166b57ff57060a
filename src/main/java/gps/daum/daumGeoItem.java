/*
 * One address match from the address-to-coordinate XML reply. It can also be built from an
 * nvGeoItem, so results from either service share one shape, and getAddr joins its parts into a
 * single display string.
 */
package gps.daum;

import gps.naver.nvGeoItem;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 지도 지오 결과 항목
 */
@Root(name="item")
public class daumGeoItem {
	/** id */
	@Element(required=false)
	public String id;
	/** 이름 */
	@Element(required=false)
	public String title;
	/** 시도 */
	@Element(required=false)
	public String localName_1;
	/** 시군 */
	@Element(required=false)
	public String localName_2;
	/** 읍면동 */
	@Element(required=false)
	public String localName_3;
	/** 우편번호 */
	@Element(required=false)
	public String zipcode;
	@Element(required=false)
	public String zone_no;
	/*** 건물명 */
	@Element(required=false)
	public String buildingAddress;
	@Element(required=false)
	public String mountain;
	/** 주소 */
	@Element(required=false)
	public String mainAddress;
	/** 지번 */
	@Element(required=false)
	public String subAddress;
	/** 씨스탬 좌표 y (Grid) */
	@Element(required=false)
	public String point_y;
	/** 씨스탬 좌표 x (Grid) */
	@Element(required=false)
	public String point_x;
	/** 씨스탬 좌표 y (LonLat) */
	@Element(required=false)
	public String point_wy;
	/** 씨스탬 좌표 x (LonLat) */
	@Element(required=false)
	public String point_wx;
	/** 새주소 여부 */
	@Element(required=false)
	public String isNewAddress;
	/** 새 주소 */
	@Element(required=false)
	public String newAddress;
	/** 장소명 */
	@Element(required=false)
	public String placeName;
	/** 씨스탬 좌표 위도 (Deg) */
	@Element(required=false)
	public double lat;
	/** 씨스탬 좌표 경도 (Deg) */
	@Element(required=false)
	public double lng;

	public daumGeoItem() {}
	
	/**
	 * Copies the nvGeoItem detail parts into the region and main-address fields, its point X into
	 * lng and Y into lat, and its new-address flag as "Y" or "N". A null item, detail or point
	 * leaves those fields null or 0.
	 */
	public daumGeoItem(nvGeoItem item) {
		if (item != null) {
			if (item.mDetail != null) {
				this.localName_1 = item.mDetail.mSido;
				this.localName_2 = item.mDetail.mSigun;
				this.localName_3 = item.mDetail.mDongMyun;
				this.mainAddress = item.mDetail.mRest;
			}
			this.isNewAddress = item.mIsNewAddr ? "Y" : "N";
			if (item.mPoint != null) {
				this.lng = item.mPoint.mX;
				this.lat = item.mPoint.mY;
			}
		}
	}
	
	/**
	 * 주소 가져오기 (없으면 null)
	 */
	public String getAddr() {
		String addr = "";
		
		addr += (localName_1 != null && localName_1.length() > 0 ? localName_1 : "");
		addr += (localName_2 != null && localName_2.length() > 0 ? (" " + localName_2) : "");
		addr += (localName_3 != null && localName_3.length() > 0 ? (" " + localName_3) : "");
		addr += (mainAddress != null && mainAddress.length() > 0 ? (" " + mainAddress) : "");
		addr += (subAddress != null && subAddress.length() > 0 ? ("-" + subAddress) : "");
		addr += (buildingAddress != null && buildingAddress.length() > 0 ? (" " + buildingAddress) : "");
		
		return addr.length() > 0 ? addr : null;
	}
}

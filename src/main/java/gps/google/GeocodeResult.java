/*
 * One Google geocode result. The XML fills the annotated fields, and parse() must then be called
 * to derive mDong, mBuilding and mBunji from the address components. Until parse() runs, those
 * three fields stay null.
 */
package gps.google;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 지오 결과 항목
 */
@Root(name="result")
public class GeocodeResult {
	@ElementList(entry="type", inline=true, required=false)
	public List<String> type;
	
	/** 주소 */
	@Element(required=false)
	public String formatted_address;
	
	@Element(required=false)
	public String place_id;
	@Element(required=false)
	public String partial_match;
	
	@ElementList(entry="address_component", inline=true, required=false)
	public List<GeocodeAddressComponent> address_components;
	
	@Element(required=false)
	public gggeometry geometry;

	/**
	 * These three fields have no annotation, so the XML never sets them and only parse() does.
	 */
	public String mDong;
	public String mBuilding;
	public String mBunji;
	
	/**
	 * Walks every component, so a later matching component overwrites the values set by an earlier
	 * one.
	 */
	public void parse()
	{
		if (address_components != null) {
			for (GeocodeAddressComponent g : address_components) {
				if (checkStreet(g)) {
					mBunji = g.short_name;
				}
				if (checkBuilding(g)) {
					parseBuilding(g);
				}
			}
		}
	}
	
	private boolean checkStreet(GeocodeAddressComponent g) {
		if (g == null || g.types == null) return false;
		for (String t : g.types) {
			if ("street_address".equals(t)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean checkBuilding(GeocodeAddressComponent g) {
		if (g == null || g.types == null) return false;
		
		// A premise counts only when it is the component's single type, but an establishment
		// counts alongside any other types.
		if (g.types.size() == 1 && "premise".equals(g.types.get(0))) {
			return true;
		}
		for (String t : g.types) {
			if (t != null && t.equals("establishment")) {
				return true;
			}
		}
		return false;
	}
	
	// 이름이 "<숫자> <건물명>" 형태이면 동과 건물명으로 나눔
	private void parseBuilding(GeocodeAddressComponent g) {
		if (g == null || g.short_name == null) return;
		String[] parts = g.short_name.split(" ");
		if (parts != null && parts.length > 1) {
			int dongNo = 0;
			try { dongNo = Integer.parseInt(parts[0]); } catch (Exception e) {}
			if (dongNo > 0) {
				mDong = parts[0];
				// parts[0] is a positive integer here, so as a regex it matches only its own
				// digits.
				mBuilding = g.short_name.replaceAll(parts[0] + " ", "");
				return;
			}
		}
		mBuilding = g.short_name;
		mDong = null;
	}
}

package gps.google;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 주소 구성 요소
 */
@Root(name="address_component")
public class GeocodeAddressComponent {
	@Element(required=false)
	public String long_name;
	@Element(required=false)
	public String short_name;
	@ElementList(entry="type", inline=true, required=false)
	public List<String> types;
}

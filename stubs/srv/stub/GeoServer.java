package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import gps.daum.daumGeoItem;
import gps.daum.daumGeoResult;
import gps.google.GeocodeAddressComponent;
import gps.google.GeocodeResponse;
import gps.google.GeocodeResult;
import gps.google.gggeometry;
import gps.naver.nvGeoItem;
import gps.naver.nvService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * STAND-IN for the Daum, Google and Naver geocoders (outside web services). Each answers on the
 * path of its URL in the app, in its reply format written with the app's own gps.* classes, from
 * the address asked: the entry of stubs/data/geo.xml whose address the query contains, or no
 * result.
 */
public class GeoServer {
	@Root(name="geodata")
	public static class geoData {
		@ElementList(inline=true) public List<addr> addrs;
	}
	@Root
	public static class addr {
		@Attribute public String q;
		@Attribute public String sido;
		@Attribute public String sigun;
		@Attribute public String dong;
		@Attribute public String rest;
		@Attribute public double lat;
		@Attribute public double lon;
	}

	private static geoData DATA = null;

	public static synchronized void start() throws Exception {
		if (DATA != null) return;
		DATA = new Persister().read(geoData.class, new File(System.getProperty("user.dir"), "stubs/data/geo.xml"));
		HttpServer h = Web.http();
		h.createContext("/local/geo/addr2coord", GeoServer::daum);
		h.createContext("/maps/api/geocode/xml", GeoServer::google);
		h.createContext("/api/geocode", GeoServer::naver);
	}

	private static addr find(String q) {
		for (addr a : DATA.addrs)
			if (q != null && q.contains(a.q)) return a;
		return null;
	}

	private static void daum(HttpExchange ex) throws IOException {
		addr a = find(Web.params(ex).get("q"));
		daumGeoResult r = new daumGeoResult();
		if (a != null) {
			daumGeoItem i = new daumGeoItem();
			i.title = a.q;
			i.localName_1 = a.sido;
			i.localName_2 = a.sigun;
			i.localName_3 = a.dong;
			i.mainAddress = a.rest;
			i.lat = a.lat;
			i.lng = a.lon;
			r.item = Arrays.asList(i);
		}
		r.totalCount = a != null ? 1 : 0;
		Web.reply(ex, Web.xml(r));
	}

	/**
	 * Reads only the address parameter and answers OK with one result, or ZERO_RESULTS. The real
	 * Google geocoding service also honours parameters such as key and language. Its results
	 * normally carry several address components and a location_type, where this gives one
	 * component and no location_type.
	 */
	private static void google(HttpExchange ex) throws IOException {
		addr a = find(Web.params(ex).get("address"));
		GeocodeResponse r = new GeocodeResponse();
		r.status = a != null ? "OK" : "ZERO_RESULTS";
		r.results = new ArrayList<GeocodeResult>();
		if (a != null) {
			GeocodeResult g = new GeocodeResult();
			g.type = Arrays.asList("street_address");
			g.formatted_address = a.sido + " " + a.sigun + " " + a.dong + " " + a.rest;
			GeocodeAddressComponent c = new GeocodeAddressComponent();
			c.long_name = c.short_name = a.rest;
			c.types = Arrays.asList("street_address");
			g.address_components = Arrays.asList(c);
			g.geometry = new gggeometry();
			g.geometry.location = new gggeometry.location();
			g.geometry.location.lat = a.lat;
			g.geometry.location.lng = a.lon;
			r.results.add(g);
		}
		Web.reply(ex, Web.xml(r));
	}

	private static void naver(HttpExchange ex) throws IOException {
		addr a = find(Web.params(ex).get("query"));
		nvService.nvGeoResult r = new nvService.nvGeoResult();
		if (a != null) {
			nvGeoItem i = new nvGeoItem();
			i.mDetail = new nvGeoItem.detail();
			i.mDetail.mSido = a.sido;
			i.mDetail.mSigun = a.sigun;
			i.mDetail.mDongMyun = a.dong;
			i.mDetail.mRest = a.rest;
			i.mPoint = new nvGeoItem.point();
			i.mPoint.mX = a.lon;
			i.mPoint.mY = a.lat;
			r.items = Arrays.asList(i);
		}
		Web.reply(ex, Web.xml(r));
	}
}

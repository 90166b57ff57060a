package gps.naver;

import gps.com.geoService;
import gps.com.gpsHttp;
import gps.daum.daumGeoItem;
import gps.daum.daumGeoResult;
import gps.daum.daumRun;

import java.net.URLEncoder;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 네이버 지오 서비스. 결과는 다음 지오 결과(daumGeoResult)로 바꾸어 넘긴다.
 */
public class nvService implements geoService {
	public final static String NAVER_APIKEY = "YOUR_NAVER_API_KEY";
	public final static String GEO_URL = "http://openapi.map.naver.com/api/geocode";
	
	/** 네이버 지오 결과 */
	@Root(name="geocode", strict=false)
	public static class nvGeoResult {
		@ElementList(inline=true, entry="item", required=false)
		public List<nvGeoItem> items;
	}
	
	@Override
	public void getAddrGCord(String addr, daumRun run) { getAddrLonLat(addr, run); }
	
	@Override
	public void getAddrLonLat(String addr, final daumRun run) {
		final String geoUrl = String.format(GEO_URL + "?key=%s&encoding=utf-8&coord=latlng&output=xml&query=%s", NAVER_APIKEY, urlEncode(addr));
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				daumGeoResult r = null;
				try {
					String strResult = gpsHttp.httpRequest(geoUrl);
					if (strResult != null && strResult.length() > 0) {
						Serializer dserial = new Persister();
						nvGeoResult nr = dserial.read(nvGeoResult.class, strResult);
						if (nr.items != null) {
							daumGeoItem[] items = new daumGeoItem[nr.items.size()];
							for (int i = 0; i < items.length; i++)
								items[i] = new daumGeoItem(nr.items.get(i));
							r = new daumGeoResult(items);
						}
					}
				} catch (Exception e) {}
				if (run != null)
					run.run(r);
			}
		});
		t.start();
	}
	
	private String urlEncode(String v) {
		return v != null ? URLEncoder.encode(v) : "";
	}
}

/*
 * Models the channel element of the address-to-coordinate XML reply: paging counts, the query echo
 * and the list of daumGeoItem matches. Instances come from from(), or from an item array so
 * results from another source can be handed on in the same shape.
 */
package gps.daum;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 지오 결과
 */
@Root(name="channel")
public class daumGeoResult {
	/** 설명 */
	@Element(required=false)
	public String description;
	/** 생성일 */
	@Element(required=false)
	public String lastBuildDate;
	/** 결과 */
	@Element(required=false)
	public int result;
	/** 질의 문자열 */
	@Element(required=false)
	public String q;
	/** 출처 */
	@Element(required=false)
	public String generator;
	/** 제목 */
	@Element(required=false)
	public String title;
	/** 총 결과 개수 */
	@Element(required=false)
	public int totalCount;
	/** 페이지 개수 */
	@Element(required=false)
	public int pageCount;
	/** 링크 */
	@Element(required=false)
	public String link;

	/** 결과 목록 */
	@ElementList(inline=true, name="item", required=false)
	public List<daumGeoItem> item;

	public daumGeoResult() {}
	
	public daumGeoResult(daumGeoItem[] items) {
		// Arrays.asList returns a fixed-size list backed by items, so adding or removing entries
		// throws.
		item = Arrays.asList(items);
	}
	
	/**
	 * Returns null after logging the exception when the XML cannot be parsed.
	 */
	public static daumGeoResult from(String data) {
        daumGeoResult d = null;
        try {
            Serializer dserial = new Persister();
			d = dserial.read(daumGeoResult.class, data);
		} catch (Exception e) {
			Log.e("daumGeoResult.from", "", e);
		}
        
        return d;
	}
}

/*
 * Starts GeoServer before each test, then asks daumService, googleService and geoFactory to
 * geocode addresses and checks the results handed to their callbacks. The callbacks arrive on
 * other threads, so results pass through a blocking queue or a copy-on-write list, and each wait
 * lasts at most 10 seconds. A wait that times out gives null or too few results, and the checks
 * after it fail.
 */
package gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gps.daum.daumGeoResult;
import gps.daum.daumService;
import gps.google.GeocodeResponse;
import gps.google.GeocodeResult;
import gps.google.googleService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.GeoServer;

/** Geocoding through the Daum, Google and Naver services (against their stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class GeoTest {
	@Before
	public void setUp() throws Exception {
		GeoServer.start();
	}

	@Test
	public void daumFindsTheAddressOrGivesNoItem() throws Exception {
		LinkedBlockingQueue<Object> q = new LinkedBlockingQueue<Object>();
		new daumService().getAddrLonLat("서울 강남구 역삼동 101-1", r -> q.add(r));
		// poll returns null on a timeout, and the next line then fails on r.item.
		daumGeoResult r = (daumGeoResult) q.poll(10, TimeUnit.SECONDS);
		// The 1e-9 tolerance means the longitude must equal the server's value as a double.
		assertEquals(127.0365, r.item.get(0).lng, 1e-9);
		assertEquals("서울특별시 강남구 역삼동 101-1", r.item.get(0).getAddr());

		new daumService().getAddrLonLat("없는 주소", r2 -> q.add(r2));
		// An unknown address still triggers the callback, but the result's item list is null.
		assertNull(((daumGeoResult) q.poll(10, TimeUnit.SECONDS)).item);
	}

	@Test
	public void googleFindsTheAddressAndItsStreetNumber() throws Exception {
		LinkedBlockingQueue<Object> q = new LinkedBlockingQueue<Object>();
		// A null result becomes the string none, because LinkedBlockingQueue.add throws on null
		// elements.
		new googleService().getAddrLonLat("잠실동 300", r -> q.add(r != null ? r : "none"));
		GeocodeResult g = ((GeocodeResponse) q.poll(10, TimeUnit.SECONDS)).results.get(0);
		assertEquals(37.5133, g.geometry.location.lat, 1e-9);
		// parse has to run before mBunji is read; the test expects the street number only after
		// it.
		g.parse();
		assertEquals("300", g.mBunji);

		new googleService().getAddrLonLat("없는 주소", r -> q.add(r != null ? r : "none"));
		assertEquals("none", q.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void factoryAsksDaumAndNaver() throws Exception {
		List<daumGeoResult> got = new CopyOnWriteArrayList<daumGeoResult>();
		// The factory is expected to call back once for each of its two services, so the test
		// waits for two results.
		new geoFactory().getAddrLonLat("역삼동 200-3 2층", got::add);
		long end = System.currentTimeMillis() + 10000;
		while (got.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals(2, got.size());
		for (daumGeoResult r : got) {
			assertEquals(37.5021, r.item.get(0).lat, 1e-9);
			assertEquals("서울특별시 강남구 역삼동 200-3", r.item.get(0).getAddr());
		}
		// Requires at least one of the two answers to carry isNewAddress equal to N.
		assertTrue(got.stream().anyMatch(r -> "N".equals(r.item.get(0).isNewAddress)));
	}
}

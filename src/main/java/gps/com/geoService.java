package gps.com;

import gps.daum.daumRun;

/**
 * 주소 -> 좌표 지오 서비스
 */
public interface geoService {
	void getAddrLonLat(String addr, daumRun run);
	void getAddrGCord(String addr, daumRun run);
}

package gps.daum;

/**
 * 지오 결과 수신 (결과가 없으면 null)
 */
public interface daumRun {
	void run(daumGeoResult r);
}

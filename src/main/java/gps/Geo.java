package gps;

/**
 * 지오코딩 공통 값
 */
public class Geo {
	/** 지오 요청 응답 대기 시간(초) */
	public static int MAX_GEO_TIMEOUT = 10;
}

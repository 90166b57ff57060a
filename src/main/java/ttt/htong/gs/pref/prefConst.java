package ttt.htong.gs.pref;

/**
 * Default fling settings (prefFlingMin, prefFlingMax, prefFlingVel).
 */
public class prefConst {
	/** 최소 이동 거리 (px) */
	public static final int FlingMin = 120;
	/** 허용하는 수직 이탈 (px) */
	public static final int FlingMax = 250;
	/** 최소 속도 (px/s) */
	public static final int FlingVelocity = 200;
}

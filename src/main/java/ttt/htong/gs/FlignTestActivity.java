/*
 * Shows a full-screen text view and classifies each swipe against the fling settings saved by the
 * options screen, with the prefConst values used for any setting never saved. onCreate reads the
 * three thresholds once, and onTouchEvent passes every touch to a GestureDetector whose onFling
 * applies them.
 */
package ttt.htong.gs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import ttt.htong.gs.pref.prefConst;

/**
 * Fling test screen: tells whether a fling passes the fling settings of the options screen.
 */
public class FlignTestActivity extends Activity {
	private TextView mTxt;
	private GestureDetector mGd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTxt = new TextView(this);
		mTxt.setGravity(Gravity.CENTER);
		mTxt.setText("화면을 좌우로 밀어 보세요.");
		setContentView(mTxt);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		final int min = sp.getInt("prefFlingMin", prefConst.FlingMin);
		final int max = sp.getInt("prefFlingMax", prefConst.FlingMax);
		final int vel = sp.getInt("prefFlingVel", prefConst.FlingVelocity);
		mGd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				// All three tests must hold: vertical drift at most max, horizontal travel at
				// least min, and horizontal speed at least vel. With the defaults, a 150 px swipe
				// that drifts 30 px at 300 px/s passes, while a 100 px swipe fails on min.
				if (Math.abs(e2.getY() - e1.getY()) <= max && Math.abs(dx) >= min && Math.abs(velocityX) >= vel)
					mTxt.setText(dx < 0 ? "왼쪽 플링" : "오른쪽 플링");
				else
					mTxt.setText("플링이 아닙니다.");
				return true;
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGd.onTouchEvent(event);
	}
}

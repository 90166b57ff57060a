/*
 * Holds the day-start minute from the server policy and reports, once, when the clock has just
 * passed it.
 */
package ttt.htong.gs;

import java.util.Calendar;
import java.util.Locale;

import nn.srv.nrPolicy;

public class Policy {
	public static int mStart = 0;
	public static int mEnd = 0;
	public static int mNightTime = 0;
	public static boolean mNextDayRefreshed = false;
	public static void set( nrPolicy pl ) {
		mStart = pl.mStart;
		mEnd = pl.mEnd;
		mNightTime = pl.mNight;
	}
	
	public static boolean needRefresh() {
		boolean ret = false;
		try {
			// The check latches after the first minute past mStart. With mStart 540, 09:01 gives
			// diff 1 and returns true; 09:05 gives diff 5, sets the flag and returns false;
			// earlier times leave the flag unset. An mStart of 0 disables the check.
			if ( mNextDayRefreshed == true || mStart == 0 ) return false;
			Calendar cl = Calendar.getInstance(Locale.KOREA);
			int nowMin = cl.get(Calendar.HOUR_OF_DAY) * 60 + cl.get(Calendar.MINUTE); 
			int diff = nowMin - mStart;
			if ( diff > 0 && diff < 2 ) {
				mNextDayRefreshed = true;
				ret = true;
			} else if ( diff >= 2 ) {
				mNextDayRefreshed = true;
			}
		} catch(Exception  e ) {
			
		}
		
		return ret;
	}
}

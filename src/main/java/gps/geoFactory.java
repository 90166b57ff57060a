/*
 * Sends each lookup to every registered service in turn, with the same callback.
 */
package gps;

import gps.com.geoService;
import gps.daum.daumRun;
import gps.daum.daumService;
import gps.naver.nvService;

public class geoFactory implements geoService {
	/**
	 * Filled once in the constructor, and its order decides which service starts first.
	 */
	private geoService[] mSvcs = null;
	
	public geoFactory() {
		mSvcs = new geoService[] {
			new daumService(),
			new nvService()
		};
	}
	
	@Override
	public void getAddrLonLat(String addr, daumRun run) {
		for (int i = 0; i < mSvcs.length; i++) {
			// Each service gets the same run, so it can be called once per service, in the order
			// their threads finish.
			mSvcs[i].getAddrLonLat(addr, run);
		}
	}
	
	@Override
	public void getAddrGCord(String addr, daumRun run) {
		for (int i = 0; i < mSvcs.length; i++) {
			mSvcs[i].getAddrGCord(addr, run);
		}
	}
}

/*
 * Loads the configuration from an app asset as XML through Simple XML's Persister, then looks up
 * cfgVan entries by vanType and flags, or a vanFrInfo by business number. fromAsset returns null
 * on empty or unreadable input, so callers check for null before using the lookups. Each lookup
 * scans mVanList in order and returns the first match, or null when the list is absent or empty.
 */
package ttt.pay.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;

import nn.util.logUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ttt.pay.van.vanFrInfo;
import ttt.pay.van.vanType;

@Root(name="config")
public class config {
	public config() {		
	}

	@Element(required=false)
	public boolean mTest = false;
	
	@Element(required=false)
	public boolean mDownMode = false;
	
	/**
	 * 밴사 설정
	 */
	@ElementList(required=false)
	public List<cfgVan> mVanList;
	
	public static config fromAsset(Context ctx, String name) {
		try {
			AssetManager mgr = ctx.getAssets();
			InputStream in = mgr.open(name);
			InputStreamReader reader = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(reader);
			
			// Line breaks are dropped while joining, so text content that spans several lines is
			// glued together with no separator.
			String fdata = "";
			String line = br.readLine();
			while(line != null) {
				fdata += line;
				line = br.readLine();
			}
			br.close();
			
			// An empty asset skips parsing and returns null.
			if(fdata.length() > 0) {
				StringReader reader2 = new StringReader(fdata);
				Serializer serial = new Persister();
				return serial.read(config.class, reader2);
			}
		} catch (Exception e) {
			// Open, read and parse errors are logged here and end in a null result.
			Log.e("config", "fromAsset", e);
			logUtil.w(e);
		}
		
		return null;
	}
	
	/**
	 * 밴사의 특정 설정 정보 로딩
	 * @param type
	 * @param test
	 * @param down
	 * @param wifi
	 * @return
	 */
	public cfgVan get(vanType type, boolean test, boolean down, boolean wifi) {
		if(mVanList == null || mVanList.size() <= 0) {
			return null;
		}
		
		// Returns the first entry whose type, test and download flags all match, and for KCP also
		// its wifi flag, so list order decides between duplicates.
		for(cfgVan van : mVanList) {
			if(van.mType == type) {
				if(van.mTest != test) {
					continue;
				}
				
				if(van.mDownloadable != down) {
					continue;
				}
				
				if(van.mType == vanType.KCP) {
					// KCP entries need mServer set, or this line throws NullPointerException.
					if(van.mServer.mIsWifi != wifi) {
						continue;
					}
				}
				
				return van;
			}
		}
		
		return null;
	}
	
	/**
	 * 밴사의 특정 설정 정보 로딩
	 * @param type
	 * @return
	 */
	public cfgVan get(vanType type) {
		if(mVanList == null || mVanList.size() <= 0) {
			return null;
		}
		
		// Test, download and wifi flags are ignored, so a test entry listed before a live one of
		// the same type is returned.
		for(cfgVan van : mVanList) {
			if(van.mType == type) {
				return van;
			}
		}
		
		return null;
	}
	
	public vanFrInfo getFrInfo(String bizNo) {
		if(mVanList == null || mVanList.size() <= 0) {
			return null;
		}
		
		for(cfgVan van : mVanList) {
			// Each entry reached needs mCatInfo set; a null bizNo never matches.
			if(bizNo != null && bizNo.equals(van.mCatInfo.mBizId)) {
				return van.mCatInfo.mFrInfo;
			}
		}
		
		return null;
	}
}

/*
 * Holds the login id, password and device and converts them to and from XML with the Simple XML
 * Persister, so ServiceHandler can save them to a file and reload them.
 */
package ttt.htong.service;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root
public class dsLogin {
	@Element(required=false)	public String	mId;
	@Element(required=false)	public String	mPw;
	@Element(required=false)	public String	mDevice;
	
	public dsLogin() {}
	
	public dsLogin(String id, String pw, String device) {
		mId = id;
		mPw = pw;
		mDevice = device;
	}

	/**
	 * Returns null if serialization fails, and logs the error.
	 */
	public String toString() {
		String s = null;
		try {
			StringWriter sw = new StringWriter();
			Serializer serializer = new Persister();
			serializer.write(this, sw);
			s = sw.toString();
		} catch (Exception e) {
			Log.e("GsSrvInfo.toString", "Fail parse.", e);
		}
		
		return s;
	}
	
	public void fromString(String txt) {
		try {
			StringReader s = new StringReader(txt);
			Serializer dsr = new Persister();
			// Parses into a temporary object, so a failed read leaves the current fields
			// unchanged.
			dsLogin tmp = dsr.read(dsLogin.class, s);
			mId = tmp.mId;
			mPw = tmp.mPw;
			mDevice = tmp.mDevice;
			s.close();
		} catch (Exception e) {
			Log.e("dsLogin", "fromString", e);
		}
	}
}

package nn.cli;

import android.content.Context;
import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import nn.util.adIoUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Dispatch server to connect to, taken from the server list and kept in the gssrvinfo file for
 * the automatic login after a restart.
 */
@Root
public class GsSrvInfo {
	@Element(required=false)	public String	mAddr;
	@Element(required=false)	public int		mPort;
	@Element(required=false)	public String	mVer;
	@Element(required=false)	public String	mNewPkgUrl;
	@Element(required=false)	public String	mMsg;
	@Element(required=false)	public boolean	mSuc;
	@Element(required=false)	public int		mVerCode;
	@Element(required=false)	public String	mMarketUrl;
	@Element(required=false)	public int		mListenCount;
	
	public GsSrvInfo() {}
	
	public GsSrvInfo(String addr, int port, String ver, String newPkg, String suc, String msg) {
		mAddr = addr;
		mPort = port;
		mVer = ver;
		mNewPkgUrl = newPkg;
		mSuc = "suc".equals(suc);
		mMsg = msg;
	}
	
	/**
	 * The server listens on mListenCount ports from mPort on; the counter file in seqPath turns
	 * the connections round them.
	 */
	public int getPort(String seqPath) {
		int port = mPort;
		if (seqPath != null && mListenCount > 1) {
			try {
				port += adIoUtil.readNIncFile(seqPath) % mListenCount;
			} catch (Exception e) {
				Log.e("GsSrvInfo.getPort", "", e);
			}
		}
		return port;
	}
	
	/**
	 * True when the server asks for a newer version than the installed one.
	 */
	public boolean newVer(Context ctx) {
		try {
			return mVerCode > ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e("GsSrvInfo.newVer", "", e);
		}
		return false;
	}
	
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
			GsSrvInfo tmp = dsr.read(GsSrvInfo.class, s);
			mAddr = tmp.mAddr;
			mPort = tmp.mPort;
			mVer = tmp.mVer;
			mNewPkgUrl = tmp.mNewPkgUrl;
			mMsg = tmp.mMsg;
			mSuc = tmp.mSuc;
			mVerCode = tmp.mVerCode;
			mMarketUrl = tmp.mMarketUrl;
			mListenCount = tmp.mListenCount;
			s.close();
		} catch (Exception e) {
			Log.e("GsSrvInfo", "fromString", e);
		}
	}
}

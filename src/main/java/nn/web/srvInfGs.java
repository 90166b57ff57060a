package nn.web;

import android.util.Log;

import java.io.StringReader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Server list reply for a driver (type G): the dispatch server to use, or why not.
 */
@Root
public class srvInfGs {
	@Element(required=false)	public boolean	mSuc;
	@Element(required=false)	public String	mMsg;
	@Element(required=false)	public srvInf	mSrvInf;
	
	@Root
	public static class srvInf {
		@Element(required=false)	public String	mAddr;
		@Element(required=false)	public int		mPort;
		@Element(required=false)	public String	mVer;
		@Element(required=false)	public String	mNewPkg;
		@Element(required=false)	public int		mVerCode;
		@Element(required=false)	public String	mMarket;
		@Element(required=false)	public int		mListenCount;
	}
	
	/**
	 * Null when the text is not such a reply.
	 */
	public static srvInfGs from(String data) {
		try {
			Serializer dsr = new Persister();
			return dsr.read(srvInfGs.class, new StringReader(data));
		} catch (Exception e) {
			Log.e("srvInfGs.from", "", e);
		}
		return null;
	}
}

/*
 * Maps one server's optional XML settings: the main address and port, a separate download address
 * and port, a wifi flag and two code strings.
 */
package ttt.pay.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class cfgServer
 * @brief
 * config file: server info
 */
@Root
public class cfgServer {
	public cfgServer() {
	}
	
	public cfgServer(String ip, int port) {
		mIp = ip;
		mPort = port;
	}
	
	@Element(required=false)
	public String mDnIp;
	
	@Element(required=false)
	public int mDnPort;
	
	/**
	 * config.get compares this flag with its wifi argument only for KCP entries.
	 */
	@Element(required=false)
	public boolean mIsWifi;
	
	@Element(required=false)
	public String mKovanCode;
	
	@Element(required=false)
	public String mKovanDnCode;
	
	@Element(required=false)
	public String mIp;
	
	@Element(required=false)
	public int mPort;
}

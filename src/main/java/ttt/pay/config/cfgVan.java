/*
 * Holds one VAN's settings as Simple XML reads them from the config file; every element is
 * optional, so an absent one leaves its field null or false.
 */
package ttt.pay.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ttt.pay.van.vanType;

/**
 * Settings of one VAN in the config file.
 */
@Root
public class cfgVan {
	@Element(required=false)
	public vanType mType;
	
	@Element(required=false)
	public boolean mTest;
	
	@Element(required=false)
	public boolean mDownloadable;
	
	@Element(required=false)
	public cfgServer mServer;
	
	@Element(required=false)
	public cfgCat mCatInfo;
}

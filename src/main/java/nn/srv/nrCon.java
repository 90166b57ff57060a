/*
 * Carries three optional strings under the CON tag; fields left null are left out of the written
 * XML, and the constructor stores its arguments as given.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrCon extends nrData {
	
	@Element(required=false)
	public String mEnc = null;
	
	@Element(required=false)
	public String mEncTry = null;
	
	@Element(required=false)
	public String mEncTryPlain = null;
	
	public nrCon()
	{
		dataType = nnType.CON;
	}
	
	public nrCon(String encData, String tryEnc, String tryEncPlain)
	{
		dataType = nnType.CON;
		mEnc = encData;
		mEncTry = tryEnc;
		mEncTryPlain = tryEncPlain;
	}
}

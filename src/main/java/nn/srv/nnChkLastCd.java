/*
 * CHKLASTCD message wrapping one nnCdAuthInfo2 as a nested element, which is null when it is
 * absent or not supplied.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnChkLastCd extends nnData {
	@Element(required=false)
	public nnCdAuthInfo2 mCdInfo;
	
	public nnChkLastCd()
	{
		super();
		dataType = nnType.CHKLASTCD;
	}
	
	public nnChkLastCd(nnCdAuthInfo2 ci)
	{
		super();
		dataType = nnType.CHKLASTCD;
		mCdInfo = ci;
	}
}

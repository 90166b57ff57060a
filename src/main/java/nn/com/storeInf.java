package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A store as nrStoreList carries it and StoreInfoDlg shows it.
 */
@Root
public class storeInf {
	@Element(required=false)
	public String mName;
	@Element(required=false)
	public String mTel;
	@Element(required=false)
	public String mHp;
	@Element(required=false)
	public String mAddr;
	@Element(required=false)
	public String mGpsAddr1;
	@Element(required=false)
	public String mGpsAddr2;
	@Element(required=false)
	public double mLat;
	@Element(required=false)
	public double mLon;
}

/*
 * Registration message for a server kind and port, written as the sREG tag, the kind as GS, STORE
 * or BRANCH, and the port, joined by SEP.
 */
package nn.inter;

public class interReg extends interData {
	public serverType mServerType;
	public int mPort;

	public interReg(serverType type, int port) {
		mServerType = type;
		mData = interType.sREG + SEP;
		// Any other kind adds no text and leaves the kind part empty; read back, that empty part
		// or any unmatched text leaves mServerType null.
		if (mServerType == serverType.GS) {
			mData += "GS";
		} else if (mServerType == serverType.STORE) {
			mData += "STORE";
		} else if (mServerType == serverType.BRANCH) {
			mData += "BRANCH";
		}
		mData += SEP + String.valueOf(port);
	}
	
	public interReg(String data) {
		super(data);
		dataType = interType.REG;
		String[] prt = mData.split(SEP);
		if (prt.length > 1) {
			if (prt[1].equals("GS"))
				mServerType = serverType.GS;
			else if (prt[1].equals("STORE"))
				mServerType = serverType.STORE;
			else if (prt[1].equals("BRANCH"))
				mServerType = serverType.BRANCH;
		}
		mPort = prt.length > 2 ? Integer.parseInt(prt[2]) : 0; 
	}
}

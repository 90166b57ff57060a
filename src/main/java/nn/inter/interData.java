/*
 * Base class for the SEP-delimited text messages: each subclass keeps its encoded line in mData
 * and its numeric kind in dataType. create reads the leading tag, calls the matching subclass's
 * string constructor and returns null for empty input or an unknown tag. getUtfBuffer and
 * getUtfBytes frame text as a two-byte big-endian length followed by the UTF-8 bytes.
 */
package nn.inter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public abstract class interData {

	public static String SEP = "```"; // proto separator.

	protected int dataType;
	protected String mData;
	
	public interData() {
		dataType = 0;
		mData = null;
	}
	
	public interData(String data) {
		dataType = 0;
		mData = data;
	}
	
	public int getType() {
		return dataType;
	}
	
	public String toString() {
		return mData;
	}
	
	public String[] proto() {
		return mData != null ? mData.split(SEP) : null;
	}
	
	public static interData create(String data) {
		interData created = null;
		if (data == null || data.length() == 0)
			return null;
		String[] prt = data.split(SEP);
		if (prt[0].equals(interType.sREG)) {
			created = new interReg(data);
		} else if (prt[0].equals(interType.sORDER)) {
			created = new stOrder(data);
		} else if (prt[0].equals(interType.sDONE)) {
			created = new gsDone(data);
		} else if (prt[0].equals(interType.sASSIGN)) {
			created = new gsAssign(data);
		} else if (prt[0].equals(interType.sCANCEL)) {
			created = new gsCancel(data);
		} else if (prt[0].equals(interType.sASKGSCHANGE)) {
			created = new brAskGsChange(data);
		}
		
		return created;
	}
	
	public static ByteBuffer getUtfBuffer(String str) {
		byte[] strBytes = null;
		try { strBytes = str.getBytes("UTF-8"); } catch(Exception e) {}
		ByteBuffer buffer;
		if (strBytes != null) {
			// Two extra bytes hold the length as a short, so "Hello" yields 00 05 followed by 5
			// bytes, 7 in all. Lengths above 32767 wrap negative when cast to short. flip sets the
			// limit to the written size so the buffer can be read from the start.
			buffer = ByteBuffer.allocateDirect(strBytes.length + 2);
			buffer.putShort((short)strBytes.length);
			buffer.put(strBytes);
			((Buffer)buffer).flip();
		} else {
			buffer = null;
		}
		return buffer;
	}
	
	public byte[] getUtfBytes() {
		byte[] strBytes = mData.getBytes(StandardCharsets.UTF_8);
		ByteBuffer bb;
		// heap buffer, so that array() is available
		bb = ByteBuffer.allocate(strBytes.length + 2);
		// UTF-8 like getUtfBuffer, so the prefix counts UTF-8 bytes.
		// The capacity is exact, so array() holds only prefix and data.
		bb.putShort((short)strBytes.length);
		bb.put(strBytes);
		((Buffer)bb).flip();
		return bb.array();
	}
}

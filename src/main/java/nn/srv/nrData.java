package nn.srv;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import nn.com.xmlProto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Base of every message. desr reads the dataType attribute first to choose the concrete class, so
 * each subclass sets its own value in its constructors.
 */
@Root
public abstract class nrData
{
	@Attribute public int dataType;
	
	/**
	 * Static, so one value is shared by all instances. It holds the last failure from toString or
	 * desr, and nothing here resets it on success.
	 */
	protected static Exception mExp = null;

	@Override
	public String toString()
	{
		// Returns null when serialization fails, with the cause left in mExp.
		StringWriter sw = new StringWriter();
		String s = null;
		try
		{
			Serializer serializer = new Persister();
			serializer.write(this, sw);
			s = sw.toString();
		}
		catch(Exception e)
		{
			mExp = e;
		}
		
		return s;
	}
	
	/**
	 * Frames the XML as a 4-byte big-endian length followed by the UTF-8 bytes. A 10-byte string
	 * gives a 14-byte buffer beginning 0,0,0,10.
	 */
	public byte[] getUtfBytes()
	{
		String strData = toString();
		byte[] strBytes = strData.getBytes(StandardCharsets.UTF_8);
		ByteBuffer bb = ByteBuffer.allocate(strBytes.length + 4);
		bb.putInt(strBytes.length);
		bb.put(strBytes);
		((Buffer) bb).flip();
		return bb.array();
	}
	
	/**
	 * Same framing, but always UTF-8. The prefix counts bytes, not characters, so a 3-byte
	 * character adds 3. Returns null if encoding failed. After flip, reading starts at position 0.
	 */
	public ByteBuffer getUtfBuffer()
	{
		byte[] strBytes = null;
		try { strBytes = toString().getBytes("UTF-8"); } catch(Exception e) {}
		
		ByteBuffer buffer = null;
		if(strBytes != null)
		{
			buffer = ByteBuffer.allocateDirect(strBytes.length + 4);
			buffer.putInt(strBytes.length);
			buffer.put(strBytes);
			((Buffer) buffer).flip();
		}
		return buffer;
	}
	
	public static nrData desr(String data)
	{
		// The class must be known before Persister can read, so dataType is taken from the raw
		// text first. The fallback 0 matches no case.
		int dataType = xmlProto.findAttrInt(data, null, "dataType", 0);
		try
		{
			StringReader s = new StringReader(data);
			Serializer dsr = new Persister();
			// A value with no case falls through to return null without touching mExp. Codes 100,
			// 101 and 102 all read as nrOrdList.
			switch(dataType)
			{
			case 1 :
				return dsr.read(nrLogin.class, s);
				
			case 10 :
				return dsr.read(nrCon.class, s);
				
			case 11 :
				return dsr.read(nrNew.class, s);
				
			case 22 :
				return dsr.read(nrPw.class, s);
				
			case 47 :
				return dsr.read(nrAllAs.class, s);
				
			case 4 :
				return dsr.read(nrOrd.class, s);
				
			case 3 :
				return dsr.read(nrAssign.class, s);
				
			case 9 :
				return dsr.read(nrRemain.class, s);
				
			case 5 :
				return dsr.read(nrDone.class, s);
				
			case 29 :
				return dsr.read(nrPickup.class, s);
				
			case 23 :
				return dsr.read(nrGstPay.class, s);
				
			case 46 :
				return dsr.read(nrPpayCancel.class, s);

			case 6 :
				return dsr.read(nrEstm.class, s);
				
			case 45 :
				return dsr.read(nrWork.class, s);
				
			case 17 :
				return dsr.read(nrStateChange.class, s);
				
			case 7 :
				return dsr.read(nrAddrReq.class, s);
				
			case 31 :
				return dsr.read(nrCdStoreInfo.class, s);

			case 43 :
				return dsr.read(nrCdStoreInfo2.class, s);
				
			case 53 :
				return dsr.read(nrCdStoreInfo3.class, s);
				
			case 54 :
				return dsr.read(nrCdAuthInfo3.class, s);
				
			case 55 :
				return dsr.read(nrCdAuthRetry.class, s);
				
			case 58 :
				return dsr.read(nrCashProc.class, s);
				
			case 32 :
				return dsr.read(nrCfg.class, s);
				
			case 39 :
				return dsr.read(nrMsg.class, s);
				
			case 41 :
				return dsr.read(nrLogout.class, s);
				
			case 24 :
				return dsr.read(nrAlive.class, s);
				
			case 51 :
				return dsr.read(nrEditCall.class, s);
				
			case 57 :
				return dsr.read (nrCallEdit.class, s);
				
			case 18 :
				return dsr.read(nrAskAssign.class, s);
				
			case 49 :
				return dsr.read(nrPolicy.class, s);
			
			case 52 :
				return dsr.read(nrChkLastCd.class, s);
				
			case 100 :
				return dsr.read(nrOrdList.class, s);

			case 101 :
				return dsr.read(nrOrdList.class, s);
			
			case 102 :
				return dsr.read(nrOrdList.class, s);
				
			case 48 :
				return dsr.read(nrReceipt.class, s);

			case 16 :
				return dsr.read(nrGsChange.class, s);
				
			case 13 :
				return dsr.read(nrNotice.class, s);
				
			case 50 :
				return dsr.read(nrModify.class, s);
				
			case 44 :
				return dsr.read(nrLookup.class, s);
				
			case 34 :
				return dsr.read(nrStopGps.class, s);
				
			case 35 :
				return dsr.read(nrStartGps.class, s);
				
			case 36 :
				return dsr.read(nrAskAssignCancel.class, s);
				
			case 56 :
				return dsr.read(nrStoreList.class, s);
				
			case 59 :
				return dsr.read(nrCancelDone.class, s);
				
			case 40 :
				return dsr.read(nrOfcState.class, s);
				
			case 12 :
				return dsr.read(nrReLogin.class, s);
				
			case 15 :
				return dsr.read(nrAskGsChange.class, s);
			}
		}
		catch(Exception e)
		{
			// A parse failure also returns null; its cause is kept for getException.
			mExp = e;
		}
		
		return null;
	}

	public static Exception getException()
	{
		return mExp;
	}
}

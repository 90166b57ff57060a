/*
 * Base of every message class here. Each subclass sets the dataType attribute in its constructors;
 * toString turns the object into XML with Simple's Persister, and the two framing methods prefix
 * that XML's UTF-8 bytes with a length for sending. Incoming messages go the other way through
 * desr, which reads dataType from the raw XML and picks the subclass to build. Failures while
 * writing or reading are not thrown: the methods return null and leave the exception in a static
 * slot that getException returns.
 */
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

@Root
public abstract class nrData
{
	/**
	 * Written as an attribute on the root element; desr reads it from the raw text before parsing
	 * to choose the target class.
	 */
	@Attribute public int dataType;
	
	/**
	 * Shared by every instance and thread, and each failure overwrites it. The shown code never
	 * resets it, so getException can report an older failure after later calls have succeeded.
	 */
	protected static Exception mExp = null;

	@Override
	public String toString()
	{
		StringWriter sw = new StringWriter();
		String s = null;
		// On failure s stays null, so callers get null instead of an exception.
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
		// array() returns the whole backing array, which here is exactly the length plus 4 bytes,
		// so the flip before it does not change the result.
		return bb.array();
	}
	
	/**
	 * Uses the same framing as getUtfBytes but in a direct buffer flipped for reading, with
	 * position 0 and limit at the length plus 4, ready to pass to a channel write.
	 */
	public ByteBuffer getUtfBuffer()
	{
		byte[] strBytes = null;
		// If serialization failed, toString gives null and getBytes throws inside this try;
		// strBytes then stays null and the method returns null.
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
		// Finds the dataType attribute by scanning the raw text, falling back to 0 when it is not
		// found, before any full parse.
		int dataType = xmlProto.findAttrInt(data, null, "dataType", 0);
		try
		{
			StringReader s = new StringReader(data);
			Serializer dsr = new Persister();
			// A type with no case here falls out of the switch and returns null without recording
			// an exception, so a new message class also needs a case here.
			switch(dataType)
			{
			case nnType.LOGIN:
				return dsr.read(nrLogin.class, s);
				
			case nnType.CON:
				return dsr.read(nrCon.class, s);
				
			case nnType.NEW:
				return dsr.read(nrNew.class, s);
				
			case nnType.PW:
				return dsr.read(nrPw.class, s);
				
			case nnType.ALLAS:
				return dsr.read(nrAllAs.class, s);
				
			case nnType.ORD:
				return dsr.read(nrOrd.class, s);
				
			case nnType.ASSIGN:
				return dsr.read(nrAssign.class, s);
				
			case nnType.REMAIN:
				return dsr.read(nrRemain.class, s);
				
			case nnType.DONE:
				return dsr.read(nrDone.class, s);
				
			case nnType.PICKUP:
				return dsr.read(nrPickup.class, s);
				
			case nnType.GSTPAY:
				return dsr.read(nrGstPay.class, s);
				
			case nnType.PPAYCANCEL:
				return dsr.read(nrPpayCancel.class, s);

			case nnType.ESTM:
				return dsr.read(nrEstm.class, s);
				
			case nnType.WORK:
				return dsr.read(nrWork.class, s);
				
			case nnType.CHGSTATE:
				return dsr.read(nrStateChange.class, s);
				
			case nnType.ADDRREQ:
				return dsr.read(nrAddrReq.class, s);
				
			case nnType.CDSTOREINFO:
				return dsr.read(nrCdStoreInfo.class, s);

			case nnType.CDSTOREINFO2:
				return dsr.read(nrCdStoreInfo2.class, s);
				
			case nnType.CDSTOREINFO3:
				return dsr.read(nrCdStoreInfo3.class, s);
				
			case nnType.CDAUTHINFO3:
				return dsr.read(nrCdAuthInfo3.class, s);
				
			case nnType.CDAUTHRETRY:
				return dsr.read(nrCdAuthRetry.class, s);
				
			case nnType.CASHPROC:
				return dsr.read(nrCashProc.class, s);
				
			case nnType.CFG:
				return dsr.read(nrCfg.class, s);
				
			case nnType.CRMSG:
				return dsr.read(nrMsg.class, s);
				
			case nnType.LOGOUT:
				return dsr.read(nrLogout.class, s);
				
			case nnType.ALIVE:
				return dsr.read(nrAlive.class, s);
				
			case nnType.EDITCALL:
				return dsr.read(nrEditCall.class, s);
				
			case nnType.CALLEDIT:
				return dsr.read(nrCallEdit.class, s);
				
			case nnType.ASKASSIGN:
				return dsr.read(nrAskAssign.class, s);
				
			case nnType.POLICYINFO:
				return dsr.read(nrPolicy.class, s);
			
			case nnType.CHKLASTCD:
				return dsr.read(nrChkLastCd.class, s);
				
			// The three request types share nrOrdList as their class; the dataType attribute read
			// back into the object still tells them apart.
			case nnType.Req.ORDLIST:
				return dsr.read(nrOrdList.class, s);

			case nnType.Req.COMPLETE:
				return dsr.read(nrOrdList.class, s);
			
			case nnType.Req.DELIVERY:
				return dsr.read(nrOrdList.class, s);
				
			case nnType.RECEIPT:
				return dsr.read(nrReceipt.class, s);

			case nnType.GSCHANGE:
				return dsr.read(nrGsChange.class, s);
				
			case nnType.NOTICE:
				return dsr.read(nrNotice.class, s);
				
			case nnType.MODIFY:
				return dsr.read(nrModify.class, s);
				
			case nnType.LOOKUP:
				return dsr.read(nrLookup.class, s);
				
			case nnType.STOPGPS:
				return dsr.read(nrStopGps.class, s);
				
			case nnType.STARTGPS:
				return dsr.read(nrStartGps.class, s);
				
			case nnType.ASKASSIGNCANCEL:
				return dsr.read(nrAskAssignCancel.class, s);
				
			case nnType.STORELIST:
				return dsr.read(nrStoreList.class, s);
				
			case nnType.CANCELDONE:
				return dsr.read(nrCancelDone.class, s);
				
			case nnType.OFCSTATE:
				return dsr.read(nrOfcState.class, s);
				
			case nnType.RELOGIN:
				return dsr.read(nrReLogin.class, s);
				
			case nnType.ASKGSCHANGE:
				return dsr.read(nrAskGsChange.class, s);
			}
		}
		catch(Exception e)
		{
			// Parse errors end here, for example XML missing a required element of nrEstm or
			// nrGsChange; desr then returns null.
			mExp = e;
		}
		
		return null;
	}

	/**
	 * Returns the last failure recorded by toString or desr in any instance.
	 */
	public static Exception getException()
	{
		return mExp;
	}
}

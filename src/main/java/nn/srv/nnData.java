/*
 * Converts message objects to and from XML with the Simple XML Persister. Each subclass sets the
 * integer dataType in its constructors, and that value is written as an attribute on the root
 * element. desr reads that attribute from the raw text first, then parses the whole string into
 * the subclass the value selects. toString writes any instance back out. Both directions return
 * null instead of throwing when serialization fails.
 */
package nn.srv;

import java.io.StringReader;
import java.io.StringWriter;

import nn.com.xmlProto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Abstract, so only subclasses whose constructors assign a concrete dataType are ever created,
 * whether by hand or by desr.
 */
@Root
abstract public class nnData {

	/**
	 * Holds the exception from the most recent failed toString. A later successful call does not
	 * clear it, so a value from an earlier failure can remain.
	 */
	protected Exception mExp = null;
	
	/**
	 * An attribute rather than a child element, so desr can read it before choosing a class. It
	 * stays 0 until a subclass constructor or parsed XML sets it.
	 */
	@Attribute
	public int dataType = 0;							

	/* 수신데이터를 메시지 타입에 따라 각각의 메시지 객체로 파싱한다. */
	public static nnData desr(String data)
	{
		// Stays null when the type matches no case below or when parsing throws.
		nnData ret = null;
		// The value found here picks the target class below. A value no case lists, such as 0,
		// leaves ret null.
		int dt = xmlProto.findAttrInt(data, null, "dataType", 0);	// 메시지 타입을구한다
		try {
			StringReader s = new StringReader(data);
			// A fresh Persister per call, so no serializer state carries over between messages.
			Serializer dsr = new Persister();
			switch(dt) {
				case nnType.LOGIN:
					ret = dsr.read(nnLogin.class, s);
					break;
				// The generic request code and its three sub-codes all parse into nnReq. Because
				// nnReq's no-argument constructor sets no type, the result keeps whichever of 2,
				// 100, 101 or 102 the XML carried.
				case nnType.REQ:	
				case nnType.Req.COMPLETE:
				case nnType.Req.ORDLIST:
				case nnType.Req.DELIVERY:					
					ret = dsr.read(nnReq.class, s);
					break;
				case nnType.ASSIGN:
					ret = dsr.read(nnAssign.class, s);
					break;
				case nnType.ORD:
					ret = dsr.read(nnOrd.class, s);
					break;
				case nnType.DONE:
					ret = dsr.read(nnDone.class, s);
					break;
				case nnType.ESTM:
					ret = dsr.read(nnEstm.class, s);
					break;
				case nnType.GSCHANGE:
					ret = dsr.read(nnGsChange.class, s);
					break;
				case nnType.CHGSTATE:
					ret = dsr.read(nnStateChange.class, s);
					break;
				case nnType.REMAIN:
					ret = dsr.read(nnRemain.class, s);
					break;
				case nnType.CON:
					ret = dsr.read(nnCon.class, s);
					break;
				case nnType.RELOGIN:
					ret = dsr.read(nnReLogin.class, s);
					break;
				case nnType.ADDRREQ:
					ret = dsr.read(nnAddrReq.class, s);
					break;
				case nnType.LOC:
					ret = dsr.read(nnLoc.class, s);
					break;
				case nnType.MSGREQ:
					ret = dsr.read(nnMsgReq.class, s);
					break;
				case nnType.OFMSG:
					ret = dsr.read(nnOfMsg.class, s);
					break;
				case nnType.CRMSG:
					ret = dsr.read(nnMsg.class, s);
					break;
				case nnType.ANSWER:
					ret = dsr.read(nnAnswer.class, s);
					break;
				case nnType.PW:
					ret = dsr.read(nnPw.class, s);
					break;
				case nnType.ALIVE:
					ret = dsr.read(nnAlive.class, s);
					break;
				case nnType.PPAYREQ:
					ret = dsr.read(nnPpayReq.class, s);
					break;
				case nnType.CARDPAY:
					ret = dsr.read(nnCardPay.class, s);
					break;
				case nnType.ORDPRICE:
					ret = dsr.read(nnOrdPrice.class, s);
					break;
				case nnType.ASCANCEL:
					ret = dsr.read(nnAsCancel.class, s);
					break;
				case nnType.PICKUP:
					ret = dsr.read(nnPickup.class, s);
					break;
				case nnType.CDAUTHINFO:
					ret = dsr.read(nnCdAuthInfo.class, s);
					break;
				case nnType.CDSTOREINFO:
					ret = dsr.read(nnCdStoreInfo.class, s);
					break;
				case nnType.CHECKRECV:
					ret = dsr.read(nnCheckRecv.class, s);
					break;
				case nnType.CDAUTHINFO2:
					ret = dsr.read(nnCdAuthInfo2.class, s);
					break;
				case nnType.CDSTOREINFO2:
					ret = dsr.read(nnCdStoreInfo2.class, s);
					break;
				case nnType.LOOKUP:
					ret = dsr.read(nnLookup.class, s);
					break;
				case nnType.PPAYCANCEL:
					ret = dsr.read(nnPpayCancel.class, s);
					break;
				case nnType.RECEIPT:
					ret = dsr.read(nnReceipt.class, s);
					break;
				case nnType.CHKLASTCD:
					ret = dsr.read(nnChkLastCd.class, s);
					break;
				case nnType.CDSTOREINFO3:
					ret = dsr.read(nnCdStoreInfo3.class, s);
					break;
				case nnType.CDAUTHINFO3:
					ret = dsr.read(nnCdAuthInfo3.class, s);
					break;
				case nnType.CDAUTHRETRY:
					ret = dsr.read(nnCdAuthRetry.class, s);
					break;
				case nnType.STORELIST:
					ret = dsr.read(nnStoreList.class, s);
					break;
				case nnType.CALLEDIT:
					ret = dsr.read(nnCallEdit.class, s);
					break;
				case nnType.CASHPROC:
					ret = dsr.read(nnCashProc.class, s);
					break;
				case nnType.CANCELDONE:
					ret = dsr.read(nnCancelDone.class, s);
					break;
			}
		} catch (Exception e) {
		}

		// Null covers both an unknown type and XML the Persister could not read into the chosen
		// class, so callers must check for it before use.
		return ret;
	}

	public int getType()
	{
		return dataType;
	}

	/**
	 * Returns the wire XML for this message. On failure it records the exception in mExp and
	 * returns null rather than a text form.
	 */
	@Override
	public String toString() {
		String data = null;
		StringWriter sw = new StringWriter();
		try {
			Serializer serializer = new Persister();
			serializer.write(this, sw);	
			data = sw.toString();
		} catch (Exception e) {				
			mExp = e;
		}
		
		return data;
	}
	
}

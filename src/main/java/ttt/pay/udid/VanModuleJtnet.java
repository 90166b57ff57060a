/*
 * Builds fixed-width card approval (msgType 1010) and cancel (msgType 1050) request frames,
 * attaches an encrypted signature block, and in requestBc and requestBcCancel sends the frame
 * through JTNet_Module.AuthProc and parses the reply. Each builder first encrypts the signature,
 * then pads every field to its width and concatenates the fields into the body. It then wraps the
 * body with control bytes and a four-digit length and appends the signature header and data. All
 * builders share one JTNet_Module, the endpoint fields and transactionMode, and vanAccountRequest
 * and vanAccountCancel also read mUniqueId, so setUniqueId must be called before either.
 * parseResponse reads the reply at fixed offsets after a 128-byte prefix, and signBitmapFile packs
 * a bitmap into a 1024-byte one-bit buffer.
 */
package ttt.pay.udid;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;

import com.JTNetLibrary.JTNet_Module;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nn.util.logUtil;

import ttt.htong.gs.Global;
import ttt.pay.van.vanResponse;

public class VanModuleJtnet{

	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_3G = 2;
	public static final int NETWORK_4G = 3;
	/**
	 * Single character placed in every body this class builds, right after hdReserved.
	 */
	private String transactionMode = "S";
    /**
     * Host and port handed to each AuthProc call in requestBc, requestBcCancel and startTranxx.
     */
    private String IP_WIFI = "211.48.96.28";
	private int PORT_WIFI = 11047;
	/**
	 * Starts at 0 and changes only through setNetworkCheck; isCheckConnect returns it.
	 */
	private int mNetworkCheck = 0;
	/**
	 * One JTNet_Module per instance, used both to encrypt the signature and to exchange frames
	 * with the host.
	 */
	private JTNet_Module module = new JTNet_Module();
	private static ProgressDialog dialog;
	private VanAccountResult mOnResult;
	private String mUniqueId;
    /**
     * Must be set before vanAccountRequest or vanAccountCancel: both call length() on this value,
     * so a null here throws a NullPointerException there.
     */
    public void setUniqueId(String id){
    	mUniqueId = id;
    }
    public void setNetworkCheck(int v) {
		mNetworkCheck = v;
	}
   //-----------------------------------------------------------------------------------------------------------------
    public void vanAccountRequest(VanRequestData requestData, VanAccountResult accountResult){

     	byte[] signEnData;
     	int signLen;
     	int j,msgLen;
     	mOnResult = accountResult;

		// The encrypted output starts with a four-digit ASCII length followed by that many
		// signature bytes; the length is parsed next and the bytes are copied later from offset 4.
		signEnData = module.GF_Encrypt(requestData.getSignBytes());
		if (signEnData == null) {
			Log.d("Sign Encrypt Error", "Return=");
			return;
		}

		String signText = new String(signEnData);
		// A non-numeric prefix makes parseInt throw NumberFormatException, which this method does
		// not catch.
		signLen = Integer.parseInt(signText.substring(0, 4));

		//----------------------------------------------------------
		String  strLen;
		// Fixed 4096-byte buffer; the header, body, separators, signature header and signature
		// must fit together, or the later arraycopy calls throw.
		byte    sendData[] = new byte[4096];

		String uniqueNum         = "D25750712E";

		// Fixed-width request fields, padded below to the lengths of the VAN format
		String deviceInfo            = "1111"; 
		String softWareVer           = "";
		String msgType               = "1010";
		String msgVer                = "S01";
		String resCode               = "R"; 
		String hdReserved            = "";

		String track2Data            = requestData.getCardVal();

		String fullChipOption        = " ";
		String installment           = String.valueOf(requestData.getHalbu());

		// Splits the price into amount and tax: tax is one eleventh and amount is the remainder,
		// so the two always add back to the price; 11000 gives tax 1000 and amount 10000.
		int    vat        = Math.round(requestData.getPrice() / 11);
		String amount         = String.valueOf(requestData.getPrice() - vat);
		String tax            = String.valueOf(vat);

		String service               = "";
		String authority             = "";
		String authorityDate         = "";
		String authBusinessNum       = requestData.getCompanyNum();
		String passWord              = "";
		String payCode               = "";
		String userInfo              = "";
		String dongleInfo            = "";
		String etcInfo               = "";
		String etcInfoA              = "";
		String etcInfoB              = "";
		String S01Reserved           = "";
		String ProductCode           = "SmartPhone Pad";
		String TID                   = requestData.getTid();
		String transType             = "C";
		String transCode             = "AP";
		String transDate;
		SimpleDateFormat formatter;

		// Twelve-digit yyMMddHHmmss timestamp of the current time, so it fills its slot without
		// padding.
		formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
		Date currentTime = new Date();
		transDate = formatter.format(currentTime);
		String uniqueID = mUniqueId;
		//파라메터 길이로 스트링 세팅
		for (j = deviceInfo.length(); j < 6; j++) {
			deviceInfo = deviceInfo + " ";
		}

		// Each loop only lengthens a field: text fields get trailing spaces and numeric fields
		// leading zeros up to the width, while a value already at or over its width is left as is
		// and shifts every later field.
		for (j = softWareVer.length(); j < 10; j++) {
			softWareVer += " ";
		}
		for (j = uniqueID.length(); j < 20; j++) {
			uniqueID += " ";
		}

		for (j = uniqueNum.length(); j < 10; j++) {
			uniqueNum += " ";
		}

		for (j = hdReserved.length(); j < 43; j++) {
			hdReserved += " ";
		}

		for (j = track2Data.length(); j < 40; j++) {
			track2Data += " ";
		}

		// Numeric fields are left-padded with zeros, so installment 3 becomes "03" and an amount
		// of 10000 becomes "000010000".
		for (j = installment.length(); j < 2; j++) {
			installment = "0" + installment;
		}

		for (j = amount.length(); j < 9; j++) {
			amount = "0" + amount;
		}

		for (j = tax.length(); j < 9; j++) {
			tax = "0" + tax;
		}

		// service starts empty, so this yields nine zeros.
		for (j = service.length(); j < 9; j++) {
			service = "0" + service;
		}
		
		for(j=authority.length();j<12;j++){
			authority+=" ";
		}
		
		for(j=authorityDate.length();j<6;j++){
			authorityDate+=" ";
		}
		
		for(j=authBusinessNum.length();j<10;j++){
			authBusinessNum+=" ";
		}
		
		for(j=passWord.length();j<18;j++){
			passWord+=" ";
		}
		
		
		for(j=payCode.length();j<2;j++){
			payCode+=" ";
		}
		
		for(j=userInfo.length();j<72;j++){
			userInfo+=" ";
		}
		
		for(j=dongleInfo.length();j<12;j++){
			dongleInfo+=" ";
		}
		
		for(j=etcInfo.length();j<8;j++){
			etcInfo+=" ";
		}
		
		for(j=etcInfoA.length();j<64;j++){
			etcInfoA+=" ";
		}
		
		for(j=etcInfoB.length();j<128;j++){
			etcInfoB+=" ";
		}
		
		for(j=S01Reserved.length();j<64;j++){
			S01Reserved+=" ";
		}
	
		// ProductCode is not part of the body; its padded 16-character form goes into the
		// signature header built after the body.
		for(j=ProductCode.length();j<16;j++){
			ProductCode+=" ";
		}



		// The concatenation order is the wire layout. With every value within its width the body
		// is 579 characters plus the TID, which is not padded, so a 10-character TID gives a
		// 589-character body.
		String strTemp = transType + transCode +
		deviceInfo + 
		softWareVer + uniqueID +
		uniqueNum + msgType + 
		TID           + transDate   +
		msgVer + resCode + hdReserved +transactionMode+track2Data+fullChipOption+installment + 
		amount + tax + service +
		authority + authorityDate + authBusinessNum + passWord + payCode + userInfo + dongleInfo + 
		etcInfo + etcInfoA + etcInfoB + S01Reserved;

		// getBytes uses the platform default charset while msgLen counts characters, so the copied
		// length matches the bytes only while every field holds single-byte characters.
		byte bodyBytes[] = strTemp.getBytes();
		msgLen = strTemp.length();
		// Frame header: byte 0 is 0x02, bytes 1 to 4 receive the total length at the end, and byte
		// 5 is 0x1F; the body starts at offset 6.
		sendData[0] = 0x02;
		sendData[5] = 0x1F;

		System.arraycopy(bodyBytes, 0, sendData, 6, msgLen);

		msgLen = msgLen + 6;
		// Two 0x1D bytes separate the body from the signature block.
		sendData[msgLen] = 0x1D;
		msgLen++;
		sendData[msgLen] = 0x1D;
		msgLen++;


		// Signature header, 24 bytes: four digits of signLen + 20 (the 16-byte product code and
		// 4-digit inner length counted with the data), the padded product code, then four digits
		// of signLen. The fixed copy of 24 assumes both numbers fit in four digits.
		strLen = Integer.toString(signLen + 20);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}

		String signDataLen = strLen + ProductCode;
		strLen = Integer.toString(signLen);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}


		byte SignBuf[] = (signDataLen + strLen).getBytes();
		System.arraycopy(SignBuf, 0, sendData, msgLen, 24);
		msgLen += 24;
		// Skips the four length digits at the front of the encrypted output.
		System.arraycopy(signEnData, 4, sendData, msgLen, signLen);    
		msgLen += signLen;
		sendData[msgLen] = 0x03;

		// msgLen + 1 is the whole frame size including the 0x03 byte. Example: a 589-byte body
		// ends at 595, the separators bring it to 597, the header to 621, a 1000-byte signature to
		// 1621, so 0x03 sits at index 1621 and bytes 1 to 4 read "1622".
		strLen = Integer.toString(msgLen + 1);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}
		byte[] lenBytes = strLen.getBytes();
		System.arraycopy(lenBytes, 0, sendData, 1, 4);
    	// isCheckConnect only reads mNetworkCheck and changes no state.
    	isCheckConnect();
	}
	
    
    /**
     * Builds the same approval frame as vanAccountRequest, but with the uniqueID argument in place
     * of mUniqueId. It sends the frame with AuthProc on the calling thread, blocks until AuthProc
     * returns, and returns null when the signature can't be encrypted or AuthProc returns null.
     */
    public vanResponse requestBc(VanRequestData requestData,String uniqueID){
     	byte[] signEnData;
     	int signLen;
     	int j,msgLen;

		// Same encryption step as vanAccountRequest, except that a failure returns null to the
		// caller.
		signEnData = module.GF_Encrypt(requestData.getSignBytes());
		if (signEnData == null) {
			Log.d("Sign Encrypt Error", "Return=");
			return null;
		}

		String signText = new String(signEnData);
		signLen = Integer.parseInt(signText.substring(0, 4));

		//----------------------------------------------------------
		String  strLen;
		byte    sendData[] = new byte[4096];

		String uniqueNum         = "D25750712E";

		// Fixed-width request fields, padded below to the lengths of the VAN format
		String deviceInfo            = "1111"; 
		String softWareVer           = "";
		String msgType               = "1010";
		String msgVer                = "S01";
		String resCode               = "R"; 
		String hdReserved            = "";

		String track2Data            = requestData.getCardVal();

		String fullChipOption        = " ";
		String installment           = String.valueOf(requestData.getHalbu());

		// Same split as the approval path: a price of 22000 gives tax 2000 and amount 20000.
		int    vat        = Math.round(requestData.getPrice() / 11);
		String amount         = String.valueOf(requestData.getPrice() - vat);
		String tax            = String.valueOf(vat);

		String service               = "";
		String authority             = "";
		String authorityDate         = "";
		String authBusinessNum       = requestData.getCompanyNum();
		String passWord              = "";
		String payCode               = "";
		String userInfo              = "";
		String dongleInfo            = "";
		String etcInfo               = "";
		String etcInfoA              = "";
		String etcInfoB              = "";
		String S01Reserved           = "";
		String ProductCode           = "SmartPhone Pad";
		String TID                   = requestData.getTid();
		String transType             = "C";
		String transCode             = "AP";
		String transDate;
		SimpleDateFormat formatter;

		formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
		Date currentTime = new Date();
		transDate = formatter.format(currentTime);
		//파라메터 길이로 스트링 세팅
		for (j = deviceInfo.length(); j < 6; j++) {
			deviceInfo = deviceInfo + " ";
		}

		for (j = softWareVer.length(); j < 10; j++) {
			softWareVer += " ";
		}
		// uniqueID here is the parameter, so a null argument throws at this length call.
		for (j = uniqueID.length(); j < 20; j++) {
			uniqueID += " ";
		}

		for (j = uniqueNum.length(); j < 10; j++) {
			uniqueNum += " ";
		}

		for (j = hdReserved.length(); j < 43; j++) {
			hdReserved += " ";
		}

		for (j = track2Data.length(); j < 40; j++) {
			track2Data += " ";
		}

		for (j = installment.length(); j < 2; j++) {
			installment = "0" + installment;
		}

		for (j = amount.length(); j < 9; j++) {
			amount = "0" + amount;
		}

		for (j = tax.length(); j < 9; j++) {
			tax = "0" + tax;
		}

		for (j = service.length(); j < 9; j++) {
			service = "0" + service;
		}
		
		for(j=authority.length();j<12;j++){
			authority+=" ";
		}
		
		for(j=authorityDate.length();j<6;j++){
			authorityDate+=" ";
		}
		
		for(j=authBusinessNum.length();j<10;j++){
			authBusinessNum+=" ";
		}
		
		for(j=passWord.length();j<18;j++){
			passWord+=" ";
		}
		
		
		for(j=payCode.length();j<2;j++){
			payCode+=" ";
		}
		
		for(j=userInfo.length();j<72;j++){
			userInfo+=" ";
		}
		
		for(j=dongleInfo.length();j<12;j++){
			dongleInfo+=" ";
		}
		
		for(j=etcInfo.length();j<8;j++){
			etcInfo+=" ";
		}
		
		for(j=etcInfoA.length();j<64;j++){
			etcInfoA+=" ";
		}
		
		for(j=etcInfoB.length();j<128;j++){
			etcInfoB+=" ";
		}
		
		for(j=S01Reserved.length();j<64;j++){
			S01Reserved+=" ";
		}
	
		for(j=ProductCode.length();j<16;j++){
			ProductCode+=" ";
		}



		// Same field order, and so the same 579-character fixed part plus the TID, as
		// vanAccountRequest.
		String strTemp = transType + transCode +
		deviceInfo + 
		softWareVer + uniqueID +
		uniqueNum + msgType + 
		TID           + transDate   +
		msgVer + resCode + hdReserved +transactionMode+track2Data+fullChipOption+installment + 
		amount + tax + service +
		authority + authorityDate + authBusinessNum + passWord + payCode + userInfo + dongleInfo + 
		etcInfo + etcInfoA + etcInfoB + S01Reserved;

		byte bodyBytes[] = strTemp.getBytes();
		msgLen = strTemp.length();
		sendData[0] = 0x02;
		sendData[5] = 0x1F;

		System.arraycopy(bodyBytes, 0, sendData, 6, msgLen);

		msgLen = msgLen + 6;
		sendData[msgLen] = 0x1D;
		msgLen++;
		sendData[msgLen] = 0x1D;
		msgLen++;


		strLen = Integer.toString(signLen + 20);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}

		String signDataLen = strLen + ProductCode;
		strLen = Integer.toString(signLen);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}


		byte SignBuf[] = (signDataLen + strLen).getBytes();
		System.arraycopy(SignBuf, 0, sendData, msgLen, 24);
		msgLen += 24;
		System.arraycopy(signEnData, 4, sendData, msgLen, signLen);    
		msgLen += signLen;
		sendData[msgLen] = 0x03;

		// The length digits count every byte up to and including the 0x03 at index msgLen.
		strLen = Integer.toString(msgLen + 1);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}
		byte[] lenBytes = strLen.getBytes();
		System.arraycopy(lenBytes, 0, sendData, 1, 4);
    	isCheckConnect();
		
		// AuthProc receives the whole 4096-byte buffer, with the frame's size written in bytes 1
		// to 4; it runs on the calling thread and requestBc waits for its result.
		byte[] recvData = module.AuthProc(IP_WIFI,PORT_WIFI,sendData);
		// A null reply is passed through as null; otherwise parseResponse builds the vanResponse.
		return recvData != null ? parseResponse(recvData) : null;
	}
    
    
    
    /**
     * Runs AuthProc on a new thread so the caller returns at once; unlike requestBc, no reply is
     * handed back to the caller.
     */
    private void startTranxx(final byte[] sendData, int isChk) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				module.AuthProc(IP_WIFI, PORT_WIFI, sendData);
			}
		};
		thread.start();
    }
    
    
    //-----------------------------------------------------------------------------------------------------------------
    public void vanAccountCancel(VanCancelRequestData cancelRequestData, VanAccountResult accountResult) {

		byte[] signEnData;
		int signLen;
		int j, msgLen;
		mOnResult = accountResult;

		signEnData = module.GF_Encrypt(cancelRequestData.getSignBytes());
		if (signEnData == null) {
			Log.d("Sign Encrypt Error", "Return=");
			return;
		}

		String signText = new String(signEnData);
		signLen = Integer.parseInt(signText.substring(0, 4));

		//----------------------------------------------------------
		String strLen;
		byte sendData[] = new byte[4096];

		String uniqueNum = "D25750712E";

		// Fixed-width request fields, padded below to the lengths of the VAN format
		String deviceInfo = "1111";
		String softWareVer = "";
		// Cancel frames differ from approval frames only in msgType "1050", a blank transType, and
		// the original approval number and date.
		String msgType = "1050";
		String msgVer = "S01";
		String resCode = "R";
		String hdReserved = "";

		String track2Data = cancelRequestData.getCardVal();

		String fullChipOption = " ";
		String installment = String.valueOf(cancelRequestData.getHalbu());

		int vat = Math.round(cancelRequestData.getPrice() / 11);
		String amount = String.valueOf(cancelRequestData.getPrice() - vat);
		String tax = String.valueOf(vat);

		String service = "";
		// The original approval number goes into the 12-character authority field, padded with
		// spaces.
		String authority = cancelRequestData.getApprovalNum();
		// Only the first six characters of the approval date are kept; a date shorter than six
		// characters throws StringIndexOutOfBoundsException and a null date throws
		// NullPointerException.
		String authorityDate = cancelRequestData.getApprovalDate().substring(0, 6);
		String authBusinessNum = cancelRequestData.getCompanyNum();
		String passWord = "";
		String payCode = "";
		String userInfo = "";
		String dongleInfo = "";
		String etcInfo = "";
		String etcInfoA = "";
		String etcInfoB = "";
		String S01Reserved = "";
		String ProductCode = "SmartPhone Pad";
		String TID = cancelRequestData.getTid();
		String transType = " ";			//cancel
		String transCode = "AP";
		String transDate;
		SimpleDateFormat formatter;

		formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
		Date currentTime = new Date();
		transDate = formatter.format(currentTime);
		String uniqueID = mUniqueId;

		//파라메터 길이로 스트링 세팅
		for (j = deviceInfo.length(); j < 6; j++) {
			deviceInfo = deviceInfo + " ";
		}

		for (j = softWareVer.length(); j < 10; j++) {
			softWareVer += " ";
		}
		for (j = uniqueID.length(); j < 20; j++) {
			uniqueID += " ";
		}

		for (j = uniqueNum.length(); j < 10; j++) {
			uniqueNum += " ";
		}

		for (j = hdReserved.length(); j < 43; j++) {
			hdReserved += " ";
		}

		for (j = track2Data.length(); j < 40; j++) {
			track2Data += " ";
		}

		for (j = installment.length(); j < 2; j++) {
			installment = "0" + installment;
		}

		for (j = amount.length(); j < 9; j++) {
			amount = "0" + amount;
		}

		for (j = tax.length(); j < 9; j++) {
			tax = "0" + tax;
		}

		for (j = service.length(); j < 9; j++) {
			service = "0" + service;
		}

		for (j = authority.length(); j < 12; j++) {
			authority += " ";
		}

		for (j = authorityDate.length(); j < 6; j++) {
			authorityDate += " ";
		}

		for (j = authBusinessNum.length(); j < 10; j++) {
			authBusinessNum += " ";
		}

		for (j = passWord.length(); j < 18; j++) {
			passWord += " ";
		}


		for (j = payCode.length(); j < 2; j++) {
			payCode += " ";
		}

		for (j = userInfo.length(); j < 72; j++) {
			userInfo += " ";
		}

		for (j = dongleInfo.length(); j < 12; j++) {
			dongleInfo += " ";
		}

		for (j = etcInfo.length(); j < 8; j++) {
			etcInfo += " ";
		}

		for (j = etcInfoA.length(); j < 64; j++) {
			etcInfoA += " ";
		}

		for (j = etcInfoB.length(); j < 128; j++) {
			etcInfoB += " ";
		}

		for (j = S01Reserved.length(); j < 64; j++) {
			S01Reserved += " ";
		}

		for (j = ProductCode.length(); j < 16; j++) {
			ProductCode += " ";
		}



		// transType is a single space here, so the body keeps the same width as an approval frame.
		String strTemp = transType + transCode +
				deviceInfo + 
				softWareVer + uniqueID +
				uniqueNum + msgType + 
				TID           + transDate   +
				msgVer + resCode + hdReserved +transactionMode+track2Data+fullChipOption+installment + 
				amount + tax + service +
				authority + authorityDate + authBusinessNum + passWord + payCode + userInfo + dongleInfo + 
				etcInfo + etcInfoA + etcInfoB + S01Reserved;

		byte bodyBytes[] = strTemp.getBytes();
		msgLen = strTemp.length();
		sendData[0] = 0x02;
		sendData[5] = 0x1F;

		System.arraycopy(bodyBytes, 0, sendData, 6, msgLen);

		msgLen = msgLen + 6;
		sendData[msgLen] = 0x1D;
		msgLen++;
		sendData[msgLen] = 0x1D;
		msgLen++;


		// The signature header and the 0x03 trailer are built exactly as in the approval path.
		strLen = Integer.toString(signLen + 20);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}

		String signDataLen = strLen + ProductCode;
		strLen = Integer.toString(signLen);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}


		byte SignBuf[] = (signDataLen + strLen).getBytes();
		System.arraycopy(SignBuf, 0, sendData, msgLen, 24);
		msgLen += 24;
		System.arraycopy(signEnData, 4, sendData, msgLen, signLen);    
		msgLen += signLen;
		sendData[msgLen] = 0x03;

		strLen = Integer.toString(msgLen + 1);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}
		byte[] lenBytes = strLen.getBytes();
		System.arraycopy(lenBytes, 0, sendData, 1, 4);
    	isCheckConnect();
	}

    /**
     * Cancel counterpart of requestBc: the same frame as vanAccountCancel with the uniqueID
     * argument, sent synchronously. Returns null when the signature can't be encrypted or AuthProc
     * gives no reply.
     */
    public vanResponse requestBcCancel(VanCancelRequestData cancelRequestData,String uniqueID) {

		byte[] signEnData;
		int signLen;
		int j, msgLen;

		// A null result from encryption returns null without building a frame.
		signEnData = module.GF_Encrypt(cancelRequestData.getSignBytes());
		if (signEnData == null) {
			Log.d("Sign Encrypt Error", "Return=");
			return null;
		}

		String signText = new String(signEnData);
		signLen = Integer.parseInt(signText.substring(0, 4));

		//----------------------------------------------------------
		String strLen;
		byte sendData[] = new byte[4096];

		String uniqueNum = "D25750712E";

		// Fixed-width request fields, padded below to the lengths of the VAN format
		String deviceInfo = "1111";
		String softWareVer = "";
		String msgType = "1050";
		String msgVer = "S01";
		String resCode = "R";
		String hdReserved = "";

		String track2Data = cancelRequestData.getCardVal();

		String fullChipOption = " ";
		String installment = String.valueOf(cancelRequestData.getHalbu());

		int vat = Math.round(cancelRequestData.getPrice() / 11);
		String amount = String.valueOf(cancelRequestData.getPrice() - vat);
		String tax = String.valueOf(vat);

		String service = "";
		// The approval number and the six-character approval date fill the authority and
		// authorityDate fields, which requestBc leaves blank.
		String authority = cancelRequestData.getApprovalNum();
		String authorityDate = cancelRequestData.getApprovalDate().substring(0, 6);
		String authBusinessNum = cancelRequestData.getCompanyNum();
		String passWord = "";
		String payCode = "";
		String userInfo = "";
		String dongleInfo = "";
		String etcInfo = "";
		String etcInfoA = "";
		String etcInfoB = "";
		String S01Reserved = "";
		String ProductCode = "SmartPhone Pad";
		String TID = cancelRequestData.getTid();
		String transType = " ";			//cancel
		String transCode = "AP";
		String transDate;
		SimpleDateFormat formatter;

		formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
		Date currentTime = new Date();
		transDate = formatter.format(currentTime);

		//파라메터 길이로 스트링 세팅
		for (j = deviceInfo.length(); j < 6; j++) {
			deviceInfo = deviceInfo + " ";
		}

		for (j = softWareVer.length(); j < 10; j++) {
			softWareVer += " ";
		}
		// Pads the uniqueID parameter; unlike vanAccountCancel, mUniqueId is not consulted.
		for (j = uniqueID.length(); j < 20; j++) {
			uniqueID += " ";
		}

		for (j = uniqueNum.length(); j < 10; j++) {
			uniqueNum += " ";
		}

		for (j = hdReserved.length(); j < 43; j++) {
			hdReserved += " ";
		}

		for (j = track2Data.length(); j < 40; j++) {
			track2Data += " ";
		}

		for (j = installment.length(); j < 2; j++) {
			installment = "0" + installment;
		}

		for (j = amount.length(); j < 9; j++) {
			amount = "0" + amount;
		}

		for (j = tax.length(); j < 9; j++) {
			tax = "0" + tax;
		}

		for (j = service.length(); j < 9; j++) {
			service = "0" + service;
		}

		for (j = authority.length(); j < 12; j++) {
			authority += " ";
		}

		for (j = authorityDate.length(); j < 6; j++) {
			authorityDate += " ";
		}

		for (j = authBusinessNum.length(); j < 10; j++) {
			authBusinessNum += " ";
		}

		for (j = passWord.length(); j < 18; j++) {
			passWord += " ";
		}


		for (j = payCode.length(); j < 2; j++) {
			payCode += " ";
		}

		for (j = userInfo.length(); j < 72; j++) {
			userInfo += " ";
		}

		for (j = dongleInfo.length(); j < 12; j++) {
			dongleInfo += " ";
		}

		for (j = etcInfo.length(); j < 8; j++) {
			etcInfo += " ";
		}

		for (j = etcInfoA.length(); j < 64; j++) {
			etcInfoA += " ";
		}

		for (j = etcInfoB.length(); j < 128; j++) {
			etcInfoB += " ";
		}

		for (j = S01Reserved.length(); j < 64; j++) {
			S01Reserved += " ";
		}

		for (j = ProductCode.length(); j < 16; j++) {
			ProductCode += " ";
		}



		String strTemp = transType + transCode +
				deviceInfo + 
				softWareVer + uniqueID +
				uniqueNum + msgType + 
				TID           + transDate   +
				msgVer + resCode + hdReserved +transactionMode+track2Data+fullChipOption+installment + 
				amount + tax + service +
				authority + authorityDate + authBusinessNum + passWord + payCode + userInfo + dongleInfo + 
				etcInfo + etcInfoA + etcInfoB + S01Reserved;

		byte bodyBytes[] = strTemp.getBytes();
		msgLen = strTemp.length();
		sendData[0] = 0x02;
		sendData[5] = 0x1F;

		System.arraycopy(bodyBytes, 0, sendData, 6, msgLen);

		msgLen = msgLen + 6;
		sendData[msgLen] = 0x1D;
		msgLen++;
		sendData[msgLen] = 0x1D;
		msgLen++;


		strLen = Integer.toString(signLen + 20);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}

		String signDataLen = strLen + ProductCode;
		strLen = Integer.toString(signLen);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}


		byte SignBuf[] = (signDataLen + strLen).getBytes();
		System.arraycopy(SignBuf, 0, sendData, msgLen, 24);
		msgLen += 24;
		System.arraycopy(signEnData, 4, sendData, msgLen, signLen);    
		msgLen += signLen;
		sendData[msgLen] = 0x03;

		strLen = Integer.toString(msgLen + 1);
		for (j = strLen.length(); j < 4; j++) {
			strLen = "0" + strLen;
		}
		byte[] lenBytes = strLen.getBytes();
		System.arraycopy(lenBytes, 0, sendData, 1, 4);
    	isCheckConnect();

		// Sends synchronously like requestBc and blocks until AuthProc returns.
		byte[] recvData = module.AuthProc(IP_WIFI,	PORT_WIFI,sendData);
		return recvData != null ? parseResponse(recvData) : null;
	}
       
	/**
	 * Returns the value set by setNetworkCheck, or 0 if it was never called.
	 */
	public int isCheckConnect() {
		return mNetworkCheck;
	}

	
	/**
	 * Packs a bitmap into 1024 bytes of one-bit pixels: the image is scaled to 128x64 and split
	 * into eight bands of 8 rows, each band holding 128 bytes, one per column, with bit i % 8 set
	 * for row i. A pixel sets its bit unless it is exactly opaque white (0xffffffff).
	 */
	public byte[] signBitmapFile(Bitmap img) throws IOException {
		Bitmap b = Bitmap.createScaledBitmap(img, 128, 64, true);
		int imgWidth = b.getWidth();
		int imgHeight = b.getHeight();
		int[] data = new int[imgWidth * imgHeight];

		b.getPixels(data, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		byte[] tmpChar = new byte[1];
		byte[] rawData = new byte[1024];
		for (int i = 0; i < 64; i++) {
			for (int k = 0; k < 128; k++) {
				// The row stride of 128 matches imgWidth because the scaled bitmap is 128 wide.
				// Example: a dark pixel at row 10, column 5 sets bit 2 of byte 128 * 1 + 5 = 133.
				if (data[(i * 128) + k] != 0xffffffff) {
					tmpChar[0] = (byte) 0x01;
					tmpChar[0] = (byte) (tmpChar[0] << (i % 8));
					rawData[(128 * (i / 8) + k)] |= tmpChar[0];
				}
			}
		}

		return rawData;

	}
	
	/**
	 * Reads the same layout as parseResponse but decodes with new String directly, so a reply too
	 * short for any field throws, and the catch turns that into mSuc = false.
	 */
	private vanResponse parseResponse_old(byte[] srcBytes) {

        byte[] recvData = new byte[srcBytes.length - 128];

		System.arraycopy(srcBytes, 128, recvData, 0, srcBytes.length - 128);

		VanResultData resultData = new VanResultData();
		vanResponse response = new vanResponse();
		try {


			String returnCode = new String(recvData, 0, 4, "EUC-KR");
			String errorMessage = new String(recvData, 4, 64, "EUC-KR");
			response.mMsg1 = errorMessage;
			if (returnCode.equals("0000")) {
				String approvalNum = new String(recvData, 68, 12, "EUC-KR").trim();
				String approvalDate = new String(recvData, 80, 12, "EUC-KR").trim();
				String uniqueNo = new String(recvData, 92, 12, "EUC-KR").trim();
				String storeNum = new String(recvData, 104, 15, "EUC-KR").trim();
				String issueComCode = new String(recvData, 119, 4, "EUC-KR").trim();
				String issueComName = new String(recvData, 123, 20, "EUC-KR").trim();
				String buyerCode = new String(recvData, 143, 4, "EUC-KR").trim();
				String buyerName = new String(recvData, 147, 20, "EUC-KR").trim();
				String buyerType = new String(recvData, 167, 1, "EUC-KR").trim();
				String cardType = new String(recvData, 168, 1, "EUC-KR").trim();
				String halbu = new String(recvData, 170, 2, "EUC-KR").trim();
				String reqPriceStr = new String(recvData, 172, 9, "EUC-KR").trim();
				String reqVatStr = new String(recvData, 181, 9, "EUC-KR").trim();

				String cardNum = new String(recvData, 199, 20, "EUC-KR").trim();
				resultData.setSuccess(true);
				response.mSuc = true;
				resultData.setApprovalNum(approvalNum);
				response.mAuthNo = approvalNum;
				resultData.setApprovalDate(approvalDate);
				response.mAuthDate = approvalDate;
				resultData.setVanAccountUniqueNo(uniqueNo);
				resultData.setStoreNum(storeNum);
				cardNum = cardNum.trim();
				cardNum = cardNum.replaceAll("=", "");
				cardNum = cardNum.substring(0, 8) + "****"
						+ cardNum.substring(cardNum.length() - 4, cardNum.length());
				resultData.setReqPrice(Integer.parseInt(reqPriceStr));
				resultData.setReqVat(Integer.parseInt(reqVatStr));
				resultData.setReqTotal(resultData.getReqPrice() + resultData.getReqVat());
				response.mTotal = Global.util.toInt(reqPriceStr) + Global.util.toInt(reqVatStr);
				resultData.setCardNum(cardNum);
				response.mCardNo = cardNum;
				resultData.setHalbu(halbu);
				response.mHal = halbu;
				resultData.setCardType(cardType);
				resultData.setIssueComCode(issueComCode);
				response.mIsCode = issueComCode;
				resultData.setIssueComName(issueComName);
				response.mIsName = issueComName;
				resultData.setBuyerCode(buyerCode);
				response.mAcCode = buyerCode;
				resultData.setBuyerName(buyerName);
				response.mAcName = buyerName;
				resultData.setBuyerType(buyerType);
			} else {
				resultData.setErrorMessage(errorMessage);
			}
		} catch (Exception ex) {
			resultData.setSuccess(false);
			response.mSuc = false;
			logUtil.w(ex);
		}

		
		return response;
	}

	/**
	 * Decodes a reply: after dropping the first 128 bytes it reads a four-character return code
	 * and a 64-character message, and only for code "0000" reads the approval fields at fixed
	 * offsets into a vanResponse. Any exception while parsing sets mSuc to false and is logged.
	 */
	private vanResponse parseResponse(byte[] srcBytes) {
        // Sized before the try block, so a reply under 128 bytes raises NegativeArraySizeException
        // to the caller instead of being caught.
        byte[] recvData = new byte[srcBytes.length - 128];

		System.arraycopy(srcBytes, 128, recvData, 0, srcBytes.length - 128);

		VanResultData resultData = new VanResultData();
		vanResponse response = new vanResponse();
		try {
			// getString clips to the available bytes and trims, returning null past the end; a
			// null returnCode makes equals throw, which the catch handles.
			String returnCode = getString(recvData, 0, 4, "EUC-KR");
			String errorMessage = getString(recvData, 4, 64, "EUC-KR");
			// The message is copied for non-zero codes too, so the caller gets the host's text
			// either way.
			response.mMsg1 = errorMessage;
			if (returnCode.equals("0000")) {
				// Offsets after the message: approval number 68, date 80, unique number 92, store
				// 104, issuer code 119 and name 123, buyer code 143 and name 147, buyer type 167,
				// card type 168, installment 170, price 172, tax 181, card number 199; byte 169
				// and bytes 190 to 198 are not read.
				String approvalNum = getString(recvData, 68, 12, "EUC-KR");
				String approvalDate = getString(recvData, 80, 12, "EUC-KR");
				String uniqueNo = getString(recvData, 92, 12, "EUC-KR");
				String storeNum = getString(recvData, 104, 15, "EUC-KR");
				String issueComCode = getString(recvData, 119, 4, "EUC-KR");
				String issueComName = getString(recvData, 123, 20, "EUC-KR");
				String buyerCode = getString(recvData, 143, 4, "EUC-KR");
				String buyerName = getString(recvData, 147, 20, "EUC-KR");
				String buyerType = getString(recvData, 167, 1, "EUC-KR");
				String cardType = getString(recvData, 168, 1, "EUC-KR");
				String halbu = getString(recvData, 170, 2, "EUC-KR");
				String reqPriceStr = getString(recvData, 172, 9, "EUC-KR");
				String reqVatStr = getString(recvData, 181, 9, "EUC-KR");

				String cardNum = getString(recvData, 199, 20, "EUC-KR");
				resultData.setSuccess(true);
				response.mSuc = true;
				resultData.setApprovalNum(approvalNum);
				response.mAuthNo = approvalNum;
				resultData.setApprovalDate(approvalDate);
				response.mAuthDate = approvalDate;
				resultData.setVanAccountUniqueNo(uniqueNo);
				resultData.setStoreNum(storeNum);
				cardNum = cardNum.trim();
				cardNum = cardNum.replaceAll("=", "");
				// Masks the card number: drops '=' characters, keeps the first 8 and last 4 and
				// puts "****" between, so "1234567812345678" becomes "12345678****5678"; fewer
				// than 8 characters throws and lands in the catch.
				cardNum = cardNum.substring(0, 8) + "****"
						+ cardNum.substring(cardNum.length() - 4, cardNum.length());
				// parseInt accepts the zero-padded fields, so "000010000" becomes 10000; a
				// non-numeric or null field throws and is caught.
				resultData.setReqPrice(Integer.parseInt(reqPriceStr));
				resultData.setReqVat(Integer.parseInt(reqVatStr));
				resultData.setReqTotal(resultData.getReqPrice() + resultData.getReqVat());
				response.mTotal = Global.util.toInt(reqPriceStr) + Global.util.toInt(reqVatStr);
				resultData.setCardNum(cardNum);
				response.mCardNo = cardNum;
				resultData.setHalbu(halbu);
				response.mHal = halbu;
				resultData.setCardType(cardType);
				resultData.setIssueComCode(issueComCode);
				response.mIsCode = issueComCode;
				resultData.setIssueComName(issueComName);
				response.mIsName = issueComName;
				resultData.setBuyerCode(buyerCode);
				response.mAcCode = buyerCode;
				resultData.setBuyerName(buyerName);
				response.mAcName = buyerName;
				resultData.setBuyerType(buyerType);
			} else {
				// For any code other than "0000" only the error text is recorded here; the
				// vanResponse keeps the mMsg1 set above.
				resultData.setErrorMessage(errorMessage);
			}
		} catch (Exception ex) {
			resultData.setSuccess(false);
			response.mSuc = false;
			logUtil.w(ex);
		}		
		return response;
	}
	
	/**
	 * Decodes len bytes from start with the given charset and trims them, clipping len to the
	 * bytes that remain. Example: for a 100-byte array, start 95 and len 9 decode 5 bytes. Returns
	 * null when b is null, when start is at or past the end, or when decoding throws, which is
	 * logged.
	 */
	public static String getString(byte[] b, int start, int len, String encode) {
		try {
			if (b == null)
				return null;
			else if (b.length > start)
			{
				int fixlen = b.length - start;
				fixlen = len > fixlen ? fixlen : len;
				return new String(b, start, fixlen, encode).trim();
			}
		} catch (Exception ex) {
			logUtil.w(ex);
			Log.e("VanModuleJtnet", "", ex);
		}
		return null;
	}
}

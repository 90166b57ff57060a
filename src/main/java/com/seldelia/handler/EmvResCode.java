/*
 * Translates a short transaction response code string into a fixed English message for display or
 * logging. GetResult is static and keeps no state; it compares the input against each known code
 * in turn and falls back to a message that embeds the unrecognized code.
 */
package com.seldelia.handler;

/**
 * Holds only the static lookup, so there is nothing to construct or configure before calling
 * GetResult.
 */
public class EmvResCode {

	/**
	 * Matching uses String.equals, so it is exact and case-sensitive: "Z3" matches, but "z3" or "
	 * 00" with a leading space falls through to the fallback, giving "Unknow Error :  00". A null
	 * resCode throws NullPointerException at the first comparison. Several codes share one
	 * message, such as 33 and 54 both giving "Expired card", so a message cannot be mapped back to
	 * a single code.
	 */
	public static String GetResult(String resCode)
	{
		// The empty initial value is always replaced, because every branch, including the final
		// else, assigns resString.
		String resString = "";
		// Codes are tested one by one in ascending order and the first match ends the chain, so a
		// late code such as "Z3" is reached only after every preceding comparison fails.
		if (resCode.equals("00"))
			resString = "Completed successfully";
		else if (resCode.equals("01"))
			resString = "Refer to card issuer";
		else if (resCode.equals("02"))
			resString = "Refer to card issuer's special condition";
		else if (resCode.equals("03"))
			resString = "invalid merchant";
		else if (resCode.equals("04"))
			resString = "Pick-up";
		else if (resCode.equals("05"))
			resString = "Do not honor / External decline";
		else if (resCode.equals("06"))
			resString = "Error";
		else if (resCode.equals("07"))
			resString = "Pick-up card, special condition";
		else if (resCode.equals("09"))
			resString = "Request in progess";
		else if (resCode.equals("12"))
			resString = "Invalid transaction";
		else if (resCode.equals("13"))
			resString = "Invalid amount";
		else if (resCode.equals("14"))
			resString = "Invalid card number";
		else if (resCode.equals("15"))
			resString = "No such issuer";
		else if (resCode.equals("19"))
			resString = "Re-enter transaction";
		else if (resCode.equals("20"))
			resString = "Invalid response";
		else if (resCode.equals("21"))
			resString = "No action taken";
		else if (resCode.equals("22"))
			resString = "Suspected malfunction; break";
		else if (resCode.equals("23"))
			resString = "Unacceptable transaction fee";
		else if (resCode.equals("25"))
			resString = "Weak PIN";
		else if (resCode.equals("30"))
			resString = "Format Error";
		else if (resCode.equals("31"))
			resString = "Bank not supported by swish";
		else if (resCode.equals("33"))
			resString = "Expired card";
		else if (resCode.equals("34"))
			resString = "Suspected fraud";
		else if (resCode.equals("35"))
			resString = "Card acceptor contact security";
		else if (resCode.equals("36"))
			resString = "Restricted card";
		else if (resCode.equals("37"))
			resString = "Card acceptor call acquirer security";
		else if (resCode.equals("38"))
			resString = "Allowable PIN tries exceeded";
		else if (resCode.equals("39"))
			resString = "No credit account";
		else if (resCode.equals("40"))
			resString = "Requested function not supported";
		else if (resCode.equals("41"))
			resString = "Lost Card";
		else if (resCode.equals("42"))
			resString = "No universal account";
		else if (resCode.equals("43"))
			resString = "Stolen card, Pick up";
		else if (resCode.equals("44"))
			resString = "No investment account";
		else if (resCode.equals("51"))
			resString = "Not sufficient funds";
		else if (resCode.equals("54"))
			resString = "Expired card";
		else if (resCode.equals("55"))
			resString = "Incorrect personal identification number";
		else if (resCode.equals("57"))
			resString = "Transaction not permitted to cardholder";
		else if (resCode.equals("58"))
			resString = "Transaction not permitted to terminal";
		else if (resCode.equals("59"))
			resString = "Suspected fraud";
		else if (resCode.equals("60"))
			resString = "Card acceptor contact acquirer";
		else if (resCode.equals("61"))
			resString = "Exceeds withdrawal amount limit";
		else if (resCode.equals("62"))
			resString = "Restricted card";
		else if (resCode.equals("63"))
			resString = "Security violation";
		else if (resCode.equals("65"))
			resString = "Exceeds withdrawal frequency limit";
		else if (resCode.equals("66"))
			resString = "Card acceptor call acquirer's security department";
		else if (resCode.equals("68"))
			resString = "Response received too late";
		else if (resCode.equals("75"))
			resString = "Allowable number of PIN tries exceeded";
		else if (resCode.equals("76"))
			resString = "Product Code Error";
		else if (resCode.equals("77"))
			resString = "Reconcole Error";
		else if (resCode.equals("78"))
			resString = "Original request not found";
		else if (resCode.equals("81"))
			resString = "Wrong format of customer information field";
		else if (resCode.equals("82"))
			resString = "Prepaid Code not found";
		else if (resCode.equals("89"))
			resString = "Bad Terminal ID";
		else if (resCode.equals("91"))
			resString = "Issuer or switch is inoperative";
		else if (resCode.equals("92"))
			resString = "Financial institution or intermediate network Facility cannot be found ofr routing";
		else if (resCode.equals("93"))
			resString = "Transaction cannot be completed. Violation of Law";
		else if (resCode.equals("94"))
			resString = "Duplicate transaction";
		else if (resCode.equals("95"))
			resString = "Reconcile error, should start Batch Upload";
		else if (resCode.equals("96"))
			resString = "System malfunction";
		else if (resCode.equals("98"))
			resString = "SW couldn't get reply from IS";
		else if (resCode.equals("99"))
			resString = "PIN Block Error";
		else if (resCode.equals("Z3"))
			resString = "Dongle Decline because of server timeout";
		else
			resString = "Unknow Error : " + resCode;
		// Never returns null; an empty resCode yields "Unknow Error : " with nothing after the
		// colon.
		return resString;
	}
}

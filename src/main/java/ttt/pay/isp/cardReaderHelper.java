/*
 * Converts cardReader values to and from their string names using exact, case-sensitive matches.
 */
package ttt.pay.isp;

public class cardReaderHelper {
	public static cardReader from(String v) {
		if("swipe".equals(v)) {
			return cardReader.swipe;
		}
		else if("G7".equals(v)) {
			return cardReader.G7;
		}
		else if("apppos".equals(v)) {
			return cardReader.apppos;
		}
		else if("checkbill".equals(v)) {
			return cardReader.checkbill;
		}
		else if("etc".equals(v)) {
			return cardReader.etc;
		}
		
		// Null, unknown or differently cased input such as "g7" becomes none.
		return cardReader.none;
	}
	
	public static String to(cardReader v) {
		// A null argument throws NullPointerException here.
		switch(v) {
			case swipe:
				return "swipe";
				
			case G7:
				return "G7";
				
			case apppos:
				return "apppos";
				
			case checkbill:
				return "checkbill";
				
			case etc:
				return "etc";
				
			case none:
			// Any constant without its own case also yields "none".
			default:
				break;
		}
		
		return "none";
	}

}

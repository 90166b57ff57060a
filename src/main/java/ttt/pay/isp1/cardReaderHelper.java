/*
 * Converts reader type names to cardReader values and back; matching is case-sensitive, and null
 * or unknown names map to none.
 */
package ttt.pay.isp1;

public class cardReaderHelper {
	public static cardReader from(String v) { 
		return "swipe".equals(v) ? cardReader.swipe : 
			"G7".equals(v) ? cardReader.G7 :
			"apppos".equals(v) ? cardReader.apppos : 
			"checkbill".equals(v) ? cardReader.checkbill : 
			"etc".equals(v) ? cardReader.etc : cardReader.none;
	}
	
	public static String to(cardReader v) { 
		switch (v) {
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
		default:
			return "none";
		}
	}
}

/*
 * Converts requestType values to and from three other forms: the three-letter codes stored in the
 * database, plain names, and Korean labels for display. fromDb and toDb form one pair and fromStr
 * and toStr form the other. Input that is null or not recognised maps to requestType.none, and a
 * null type maps to an empty or default string, so no method here throws.
 */
package ttt.pay.van;

public class requestTypeHelper {

    /**
     * Matching is exact and case-sensitive. Null, empty and every unknown code all give none, so
     * only BBR, BBC, BCR and BCC survive a round trip through toDb.
     */
    public static requestType fromDb( String d )
    { 
    	if ( d == null || "".equals( d ) )
    		return requestType.none;
    	else if ( "BBR".equals( d ) )
    		return requestType.bcRequest;
    	else if ( "BBC".equals( d ) )
    		return requestType.bcCancel;
    	else if ( "BCR".equals( d ) )
    		return requestType.cashRequest;
    	else if ( "BCC".equals( d ) )
    		return requestType.cashCancel;
    	else 
    		return requestType.none;
    }
    
    
    /**
     * A null type and none both give "", and fromDb maps "" back to none, so none also round-trips
     * through the database.
     */
    public static String toDb( requestType type ) // data base value
    { 
    	String result = "";
    	if ( type != null ) {
	    	switch ( type ) {
	    	case none :         result = ""; break;
	    	case bcRequest:     result = "BBR"; break;
	    	case bcCancel:      result = "BBC"; break;
	    	case cashRequest:   result = "BCR"; break;
	    	case cashCancel:    result = "BCC"; break;
	    	default:  result = "";  break;
	    	}
    	}
    	
    	return result;
    }
    
    /**
     * A null type gives "none" but requestType.none gives "". fromStr maps "none" directly and ""
     * through its final else, so both come back as none.
     */
    public static String toStr( requestType type ) { 
    	String result = "none";
    	if ( type != null ) {
	    	switch ( type ) {
	    	case none: result = ""; break;
	    	case bcRequest:     result =  "bcRequest"; break;
	    	case bcCancel:      result =  "bcCancel" ;break;
	    	case cashRequest:   result =  "cashRequest" ;break;
	    	case cashCancel:    result =  "cashCancel" ;break;
	    	default:            result =  "none" ;break;
	    	}
    	}
    	return result;
    }
    
    /**
     * The names match the enum constant names exactly and are case-sensitive. Any other text,
     * including "", falls through to none.
     */
    public static requestType fromStr( String v )
    { 
    	if ( v == null || "none".equals( v ) )
    		return requestType.none;
    	else if ( "bcRequest".equals( v ) )	return requestType.bcRequest;
    	else if ( "bcCancel".equals(   v ) )	return requestType.bcCancel;
    	else if ( "cashRequest".equals(   v ))	return requestType.cashRequest;
    	else if ( "cashCancel".equals(    v ))	return requestType.cashCancel;
    	else 
    		return requestType.none;
    }
    
    /**
     * Returns Korean labels for credit approval, credit cancel, cash receipt and cash receipt
     * cancel. none and null give "".
     */
    public static String desc( requestType type ) 
    { 
    	String result = "";
	    if ( type != null ) {
	    	switch ( type ) {
	    	case none:         result = "";            break;
	    	case bcRequest:    result = "신용승인";      break;
	    	case bcCancel:     result = "신용취소";      break;
	    	case cashRequest:  result = "현금영수증";     break;
	    	case cashCancel:   result = "현금영수증취소";  break;
	    	default:                                    break;
	    	}
	    }
    	return result;
    }
}

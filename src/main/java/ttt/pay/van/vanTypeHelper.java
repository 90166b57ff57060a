/*
 * Maps vanType values to the VAN names stored in AUTH.AT_VAN and back. Each stored name is spelled
 * exactly like its enum constant. Unknown or null input maps to none, and none or null maps to "".
 */
package ttt.pay.van;

public class vanTypeHelper {
    /**
     * Matching is case-sensitive. Null matches nothing, since equals on null is false, and falls
     * through to none.
     */
    public static vanType fromDb( String v ) 
    { 
	if ( "KSNET".equals( v ) )	return vanType.KSNET;
    	else if ( "KCP".equals( v ) ) 	return vanType.KCP;  
    	else if ( "NICE".equals( v ) ) 	return vanType.NICE;
    	else if ( "KIS".equals( v ) )   	return vanType.KIS; 
    	else if ( "KOVAN".equals( v ) ) return vanType.KOVAN; 
    	else if ( "UDID".equals( v ) )  return vanType.UDID;
    	else if ( "JTNET".equals( v ) )  return vanType.JTNET;
    
    	return vanType.none;
    }
    
    /**
     * none and any unlisted value take the default branch and give "".
     */
    public static String toDb( vanType type )
    { 
    	String result = "";
    	if ( type != null ) {
	    	switch ( type ) {
	    		case KSNET : 	result = "KSNET"; break; 
	    		case KCP: 	result = "KCP";   break;
	    		case NICE: 	result = "NICE";   break;
	    		case KIS: 	result = "KIS";   break;
	    		case KOVAN: 	result = "KOVAN";   break;
	    		case JTNET: 	result = "JTNET";   break;
	    		case UDID: 	result = "UDID";   break;
	    		default: 	result = "";   break;
	    	}
    	}
    	
    	return result;
    }    
}

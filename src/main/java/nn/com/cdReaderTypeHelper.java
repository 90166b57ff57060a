/*
 * Converts cdReaderType values to and from short string codes.
 */
package nn.com;

public class cdReaderTypeHelper {
    /**
     * Any unknown code, including null, gives none. toDb writes none as "NA", which maps back to
     * none.
     */
    public static cdReaderType fromDb(String t) {
        return "P".equals(t) ? cdReaderType.payjet : "S".equals(t) ? cdReaderType.swipe : "A".equals(t) ? cdReaderType.anycard :
               "H".equals(t) ? cdReaderType.hpay : cdReaderType.none;
    }
    public static String toDb(cdReaderType t) {
        String s;
        switch(t) {
            case payjet : s = "P"; break;
            case swipe : s = "S"; break;
            case anycard : s = "A"; break;
            case hpay : s = "H"; break;
            default : s = "NA"; break;
        }
        return s;
    }

}

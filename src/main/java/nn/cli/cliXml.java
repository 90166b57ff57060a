/*
 * Parses the stored string as UTF-8 XML with a namespace-aware pull parser, stepping through
 * events until the end of the document. No case in the switch acts on an event, and any parse
 * error is caught silently.
 */
package nn.cli;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class cliXml {
    protected String mXmlStr;

    public cliXml(String s) {
        mXmlStr = s;
    }

    public void startParse() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // mXmlStr must be non-null; a null string throws here and the exception is swallowed.
            InputStream is = new ByteArrayInputStream(mXmlStr.getBytes("UTF-8"));
            xpp.setInput(is, "UTF-8");
            int eType = xpp.getEventType();
            while (eType != XmlPullParser.END_DOCUMENT) {
                switch (eType) {
                    case XmlPullParser.START_DOCUMENT:
                    case XmlPullParser.START_TAG:
                    case XmlPullParser.TEXT:
                    case XmlPullParser.END_TAG:
                }
                eType = xpp.next();
            }
        } catch (Exception e) { }
    }
    public void Tag(XmlPullParser xpp) {
    }
}

/*
 * Holds four optional view strings read from XML whose root element is named config, either from a
 * file with load or from text with fromString; toString writes the same form back. Each reader
 * returns null instead of throwing.
 */
package ttt.htong.data;

import android.util.Log;

import java.io.File;
import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 *  웹뷰 데이터 클래스.
 *
 */
@Root(name = "config")
public class webviewData {
    @Element(name = "ChatView", required=false) public String ChatView;
    @Element(name = "NoticeView", required=false) public String NoticeView;
    @Element(name = "SalaryView", required=false) public String SalaryView;
    @Element(name = "UpdateView", required=false) public String UpdateView;

    /**
     * Returns the XML text, or null if serialization fails.
     */
    @Override
    public String toString() {
        final StringWriter sw = new StringWriter();
        try {
            Serializer serializer = new Persister();

            serializer.write(this, sw);
            return sw.toString();
        } catch (Exception e) {
            Log.e("", "", e);
            return null;
        }
    }

    /**
     * A missing file and a parse error both give null, so callers cannot tell them apart.
     */
    static public webviewData load(String path) {
        try {
            Serializer serializer = new Persister();
            final File source = new File(path);
            if (source.exists())
                return serializer.read(webviewData.class, source);
        } catch (Exception e) {
            Log.e("", "", e);
        }
        return null;
    }

    static public webviewData fromString(String data) {
        try {
            // Null or whitespace-only text returns null without calling the parser.
            if (data != null && data.trim().length() > 0) {
                Serializer dsr = new Persister();
                return dsr.read(webviewData.class, data);
            }
        } catch (Exception e) {
            Log.e("", "", e);
        }
        return null;
    }

}

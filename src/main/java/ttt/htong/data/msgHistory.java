/*
 * Keeps a list of distinct message strings and stores it as XML with Simple XML: add skips exact
 * duplicates, save drops blank entries and sorts the list before writing the file, and load reads
 * it back.
 */
package ttt.htong.data;

import android.util.Log;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 *  메시지 이력 클래스.
 *
 */
@Root
public class msgHistory {
    @ElementList(required=false)
    public ArrayList<String> Msg;

    public msgHistory() {
        Msg = new ArrayList<String>();
    }

    /**
     * The duplicate check is a linear equals scan that never matches a null, so null can be added
     * repeatedly; save later removes such entries.
     */
    public void add(String msg) {
        if (Msg == null)
            Msg = new ArrayList<String>();
        for (String m : Msg) {
            if (m != null && m.equals(msg))
                return;
        }
        Msg.add(msg);
    }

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

    public void save(String path) {
        try {
            if (Msg != null && Msg.size() > 0) {
                // Walking from the end means remove(i) only shifts entries that were already
                // checked.
                for (int i = Msg.size() - 1; i >= 0; i--) {
                    String m = Msg.get(i);
                    if (m == null || m.trim().length() <= 0) {
                        Msg.remove(i);
                    }
                }
            }
            // The sort is in place, so the in-memory list keeps the new order after saving.
            Collections.sort(Msg);
            Serializer serializer = new Persister();
            File result = new File(path);
            serializer.write(this, result);
        } catch (Exception e) {
            Log.e("", "", e);
        }
    }

    /**
     * Returns null when the file does not exist or cannot be parsed, not an empty history.
     */
    static public msgHistory load(String path) {
        try {
            Serializer serializer = new Persister();
            final File source = new File(path);
            if (source.exists())
                return serializer.read(msgHistory.class, source);
        } catch (Exception e) {
            Log.e("", "", e);
        }
        return null;
    }
}

/*
 * Reads a list of positions from XML: a cr root whose repeated loc children, written inline
 * without a wrapping list element, become htLonLat items. fromResource loads an asset file, using
 * testloc.xml when no name is given, and hands the text to fromString. Both return null on any
 * failure.
 */
package ttt.htong.gps;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root(name="cr")
public class testLoc {
    @ElementList(inline=true, name="loc") public List<htLonLat> mItems;

    static public testLoc fromResource(Context ctx, String fileName) {
        try {
            String s = fileName == null ? "testloc.xml" : fileName;
            final AssetManager assetManager = ctx.getAssets();
            final InputStream in = assetManager.open(s);
            final InputStreamReader r = new InputStreamReader(in);
            final BufferedReader br = new BufferedReader(r);
            String l = br.readLine();
            String all = "";
            // Lines are joined without line breaks; an empty file returns null without parsing.
            while (l != null) {
                all = all + l;
                l = br.readLine();
            }
            br.close();
            if (all.length() > 0)
                return fromString(all);
        } catch (Exception e) {
            Log.e("testLoc", "fromResource", e);
        }
        return null;
    }

    static public testLoc fromString(String data) {
        try {
            // A null argument makes StringReader throw, which is caught, so the result is null.
            StringReader s = new StringReader(data);
            Serializer dsr = new Persister();
            return dsr.read(testLoc.class, s);
        } catch (Exception e) {
            Log.e("testLoc.fromSting", "", e);
        }
        return null;
    }
}

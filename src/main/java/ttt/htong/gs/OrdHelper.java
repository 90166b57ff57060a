/*
 * Converts an Ord to XML text and back with the Simple XML Persister. Both directions give null
 * for null input or on any failure, which is logged, so callers must check for null rather than
 * catch exceptions.
 */
package ttt.htong.gs;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import nn.srv.Ord;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class OrdHelper {
	public static String toString(Ord o) {
		String s = null;
		if ( o != null ) {
			StringWriter sw = new StringWriter();
			try {
				Serializer serializer = new Persister();
				serializer.write(o, sw);
				s = sw.toString();
			} catch (Exception e) {
				Log.e("OrdHelper.toString", "", e);
			}
		}
		
		return s ;
	}
	public static Ord fromString(String data) {
		Ord ord = null;
		if ( data == null ) return null;
		try {
			StringReader s = new StringReader(data);
			Serializer dsr = new Persister();
			ord = dsr.read(Ord.class, s);
		} catch (Exception e) {
			Log.e("OrdHelper.fromString", "", e);
		}
		return ord;
	}
}

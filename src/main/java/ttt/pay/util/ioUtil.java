/*
 * File and asset helpers. They read a text file whole, build an object of a given class from an
 * XML asset with Simple XML's Persister, and write a byte array to a path. Failures come back as
 * null or false rather than as exceptions.
 */
package ttt.pay.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ioUtil {
	
    /**
     * Every line gets "\n" appended, so "\r\n" endings are normalized and non-empty output always
     * ends with a newline. Bytes are decoded with the platform default charset.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
          sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }
    
    public static String readAll(String path) {
    	
    	try {
    		File fl = new File(path);
	    	FileInputStream fin = new FileInputStream(fl);
	    	String s = convertStreamToString(fin);
	    	fin.close();
	    	return s;
    	}catch(Exception e) {
    		return null;
    	}
    }
	
	/**
	 * Lines are joined with no separator, so the line breaks inside the asset disappear before
	 * parsing. An empty asset or any read or parse error gives null.
	 */
	public static Object fromAsset(Context context, String assetName, Class<?> clazz) {
		try {  
			AssetManager assetManager = context.getAssets();
		    InputStream in = assetManager.open(assetName);
		    InputStreamReader r = new InputStreamReader(in);
		    BufferedReader br = new BufferedReader(r);
		    
		    String l = br.readLine();
		    String all = "";
		    while(l != null) {
		    	all += l;
		    	l=br.readLine();
		    }
		    br.close();
		    if(all.length() > 0) {
			    StringReader s = new StringReader(all);
			    Serializer dsr = new Persister();
				return dsr.read(clazz, s);
		    }
		    
		} catch (Exception e) {  
		    Log.e("config", "fromAsset", e);
		}
		
		return null;
	}
	
	/**
	 * Replaces any existing file at the path. A write error is logged and reported as false, which
	 * is how saveUnnBmp decides to return null.
	 */
	public static boolean saveFile(String path, byte[] d) throws Exception {
		File file = new File(path);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(d);
			fos.close();
			
			return true;
		}catch (Exception e) {
			Log.e(ioUtil.class.getSimpleName(), "", e);
		}
		
		return false;
	}
}

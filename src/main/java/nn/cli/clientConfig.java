/*
 * Loads client settings from the "client.xml" asset through Simple XML, mapping the root "client"
 * element onto five optional long fields. Both loaders log a read or parse failure and return null
 * instead of throwing.
 */
package nn.cli;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import nn.util.logUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root(name="client")
public class clientConfig   {
	/**
	 * Element names are the field names, such as SelectInterval; any element absent from the XML
	 * keeps the default given here.
	 */
	@Element(required=false)
	public long SelectInterval = 3;
	@Element(required=false)
	public long ServerAliveInterval = 60; 
	@Element(required=false)
	public long ReconnectInterval = 3; 
	@Element(required=false)
	public long ServerAliveReady = 10;
	@Element(required=false)
	public long ThreadWait = 100;
	
	public static clientConfig fromResource(Context ctx) {
		clientConfig c = null;
		try {
			InputStream in = ctx.getAssets().open("client.xml");
			String all = "";
			InputStreamReader isr = new InputStreamReader(in);
	        BufferedReader reader = new BufferedReader(isr);
	        String line = reader.readLine();
	        while(line != null){
	            // Lines are joined with no separator, so text split across lines runs together.
	            all += line;
	            line = reader.readLine();
	        }	
	        reader.close();
	        // An empty asset yields null rather than a default-filled config.
	        if (all.length() > 0)
	        	c = clientConfig.fromString(all);
		} catch(Exception e) {
			Log.e("clientConfig", "fromResource", e);
			logUtil.w(e);
		}
		
        return c;
	}
	public static clientConfig fromString(String data) {
		clientConfig config = null; 
        
        try {
        	StringReader s = new StringReader(data);
	    	Serializer dsr = new Persister();
	    	config = dsr.read(clientConfig.class, s);            
	    } catch(Exception e) {
	    	Log.e("clientConfig.fromSting", "", e);
	    	logUtil.w(e);
	    }            
        
	    return config;
    }	

}

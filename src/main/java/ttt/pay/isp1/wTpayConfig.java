/*
 * Holds the server list read from an XML config asset and hands servers out to callers such as
 * srvData. getSrv() picks a random entry, getSrv(idx) returns a fixed one, and fromAsset builds
 * the instance with Simple XML.
 */
package ttt.pay.isp1;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import nn.util.logUtil;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

//서버리스트 포함하는 설정파일 정보
@Root(name="config")
public class wTpayConfig {
	/**
	 * required=false lets a config without this element load; the list then stays null, and both
	 * getSrv methods return null.
	 */
	@ElementList(required=false)
	public List<String> ServerList = null;
	
	//Server List에서 무작위 서버 선정. 
	public String getSrv()
	{
		String ro = null;
		if(ServerList != null)
		{
		long time = Calendar.getInstance().getTime().getTime();
		Random rnd = new Random(time);
		// Seeded from the current time, so a list of 3 gives idx 0, 1 or 2; an empty list makes
		// nextInt throw IllegalArgumentException.
		int idx = rnd.nextInt(ServerList.size());
		ro = ServerList.get(idx);
		}
		return ro;
	}
	
	public String getSrv(int idx)
	{
		return (ServerList != null) ? ServerList.get(idx) : null;
	}
	
	//에셋 파일에서 설정 읽기
	public static wTpayConfig fromAsset(Context ctx, String fName)
	{
		try
		{
			AssetManager am = ctx.getAssets();
			InputStream is = am.open(fName);

			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader rd = new BufferedReader(isr);
			String line = rd.readLine();
			String xml = "";
			while(line != null)
			{
				// Lines are joined without separators, so line breaks in the file never reach the
				// parser. An empty file or any error returns null.
				xml += line;
				line = rd.readLine();
			}
			rd.close();
			if(xml.length() > 0)
			{
				StringReader reader = new StringReader(xml);
				Serializer dsr = new Persister();
				return dsr.read(wTpayConfig.class, reader);
			}	
		}catch(Exception ex){
			Log.e("wTpayConfig", "fromAsset", ex);
			logUtil.w(ex);
		}
		return null;
	}
}

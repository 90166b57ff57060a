/*
 * Appends timestamped text and exception stack traces to a single log file at mPath, and can add a
 * snapshot of device and login details. mPath must be set before the first write. w(String) then
 * opens one append stream, keeps it open and flushes after every entry. Writes and delete() are
 * synchronized on the class; delete() closes the stream first, so the next write reopens and
 * recreates the file. Failures go to the Android log rather than being thrown.
 */
package nn.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ttt.htong.gs.Global;

public class logUtil
{
	public static String mPath;
	private static FileOutputStream mFileWriter = null;
	
	private static String time()
	{
		// Produces the bracketed line prefix in yyyy-MM-dd HH:mm:ss form.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		return fmt.format((new Date()));
	}
	
	private static String readLog()
	{
		String log = null;
		File f = new File(mPath);
		if(f.exists())
		{
			try
			{              
				FileInputStream fr = new FileInputStream(f);
				// Reads the whole file into one buffer sized by its length and decodes it with the
				// platform default charset.
				byte[] buff = new byte[(int) f.length()];
				fr.read(buff);
				fr.close();
				log = new String(buff);
			}
			catch(Exception e){}
		}
		return log;
	}
	
	public static synchronized void w(String text)
	{		
		if(text != null)
		{
			try
			{
				// The stream is opened once and reused by later calls; with mPath null, File
				// throws and the text reaches only logcat.
				if(mFileWriter == null)
				{
					File newfile = new File(mPath);
					if (newfile.exists() == false)
						newfile.createNewFile();
					mFileWriter = new FileOutputStream(mPath, true);
				}
				
				// Each entry gets one timestamp, and multi-line text such as a stack trace keeps
				// its own line breaks under it.
				String line = "["+time()+"] " + text + "\n";
				// getBytes uses the platform default charset.
				byte[] bytes = line.getBytes();
				if(bytes != null && bytes.length > 0)
				{
					mFileWriter.write(bytes);
					mFileWriter.flush();
				}			
			}
			catch(Exception e)
			{
				Log.e("logUtil", "", e);
			}
		}
	}
	
	public static void errToFile(String tag, Exception e)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			sb.append(e.toString()+"\n");
			for(StackTraceElement element : e.getStackTrace())
			{
				sb.append(element.toString());
				sb.append('\n');
			}
			String s = sb.toString();
			// A null tag leaves an empty first line, so the exception text always starts on a line
			// of its own.
			String cnt = ((tag != null) ? tag+"\n" : "\n") + s;
			w(cnt);
		}
		catch(Exception e1)
		{
			Log.e("logUtil", "", e1);
		}        
	}
	
	public static void w(Exception e)
	{
		errToFile(null, e);
	}
	
	public static void w(String tag, Exception e)
	{
		errToFile(tag, e);
	}
	
	public static boolean errExists()
	{
		if(mPath != null)
		{
			File f = new File(mPath);
			return(f.exists());			
		}
		return false;
	}
	
	public static synchronized boolean delete()
	{
		boolean result = false;
		try
		{
			if(mPath != null)
			{
				if(mFileWriter != null)
				{
					mFileWriter.close();
					mFileWriter = null;
				}				
				File f = new File(mPath);
				if(f.exists())
				{
					 f.delete();
				}
				// The result reflects whether the file is gone afterwards, so an already missing
				// file counts as success; with mPath null it stays false.
				result = !f.exists();
			}
		}
		catch(Exception e){}
		return result;
	}
	
	public static void clear()
	{
		try
		{
			delete();
		}
		catch(Exception e)
		{
			Log.e("logUtil", "", e);
		}
	}
	
	private static String readAll(String path)
	{
		String s = null;
		try
		{
			File fl = new File(path);
			FileInputStream fin = new FileInputStream(fl);
			s = convertStreamToString(fin);
			fin.close();
		}
		catch(Exception e){}
		return s;
	}
	
	private static String convertStreamToString(InputStream is) throws Exception
	{
	   BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	   StringBuilder sb = new StringBuilder();
	   String line = null;
	   // Every line ending becomes \n, including one after the last line.
	   while ((line = reader.readLine()) != null)
	   {
	     sb.append(line).append("\n");
	   }
	   reader.close();
	   return sb.toString();
	}
	
	public static void writeSysInfo(Context ctx)
	{
		if(ctx != null)
		{
			try
			{
				String desc = "";
				// Each probe has its own try, so one failing probe still lets the rest of the
				// snapshot be written.
				try
				{
					ConnectivityManager connMngr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
					if(connMngr != null)
					{
						NetworkInfo netInfo = connMngr.getActiveNetworkInfo();
						if(netInfo != null)
						{
							// An active network that is neither Wi-Fi nor mobile adds no network
							// line at all.
							if(netInfo.getType() == ConnectivityManager.TYPE_WIFI)
								desc += "Network type : WIFI";
							else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
								desc += "Network type : MOBILE";
						}
						else
						{
							desc += "Network type : UNKNOWN";
						}
					}
					else
					{
						desc += "Network type : NOT SUPPORTED";
					}
				}
				catch(Exception e){}
				desc += "\nBrand : " + Build.BRAND; //제조사
				desc += "\nModel : " + Build.MODEL; //제품명
				desc += "\nAndroid SDK : " + android.os.Build.VERSION.SDK_INT; //안드로이드 API 레벨
				// 통신사 정보
				TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
				try
				{
					// Without a telephony service tm is null, and this catch just skips both
					// operator lines.
					desc += "\nNetworkOperatorName : " + tm.getNetworkOperatorName();
					desc += "\nSimOperatorName : " + tm.getSimOperatorName();
				}
				catch(Exception e){}
				try
				{
					desc += "\n" + checkBatteryMode(ctx);
				}
				catch(Exception e){}
				
				// These lines sit outside any inner try, so an exception here drops the whole
				// snapshot and goes to logcat instead.
				desc += "\nID     : " + Global.Login.User;
				desc += "\nOffice : " + Global.Login.OfcSeq;
				desc += "\nCmdr   : " + Global.Login.Cmdr;
				w(desc);
			}
			catch(Exception e)
			{
				Log.e("logUtil", "", e);
			}
		}
	}
	
	@TargetApi(23)
	private static String checkBatteryMode(Context ctx)
	{
		String s = "Doze mode : Detect fail";
		try
		{
		    PowerManager powerManager = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
		    String pkgName = ctx.getPackageName();

		    // On API 23 and up this labels the result of isIgnoringBatteryOptimizations for this
		    // package, on API 21 and 22 it reports the device power save mode, and on older
		    // versions it gives fixed text. Any exception keeps "Detect fail".
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		    {
		        s = "Doze mode : "+(powerManager.isIgnoringBatteryOptimizations(pkgName) ? "Battery optimization" : "Not battery optimization");
		    }
		    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		    {
		        s = "Doze mode : "+(powerManager.isPowerSaveMode() ? "Power save mode on" : "Power save mode off");
		    }
		    else
		        s = "Doze mode : SDK version < 16"; 
		}
		catch(Exception e){}
		return s;
	}
}

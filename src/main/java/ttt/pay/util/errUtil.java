/*
 * Appends timestamped lines and exception stack traces to the single log file at mPath, and lets
 * callers show, check for or delete that file. mPath must be set before any call. Each w(String)
 * call opens the file in append mode, writes one entry and closes it, and the w methods are
 * synchronized on the class so concurrent entries do not mix.
 */
package ttt.pay.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class errUtil {
	public static String mPath;

	private static String time() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        return fmt.format(new Date());
	}
	
    synchronized public static void w(String v) 
    {
        if (v!=null)
        {
        	try {
	        	File newfile = new File(mPath);
				if(false==newfile.exists()) {
					newfile.createNewFile();
				}
	            // The true argument appends, so entries pile up until delete or clearErrLog
	            // removes the file.
	            FileWriter writer = new FileWriter(newfile, true);
	            writer.write("[" + time() + "] " + v + "\n");
	            writer.close();
        	} catch(IOException e1) {
        		Log.e(errUtil.class.getSimpleName(), "", e1);
        	}
        }
    }
    /**
     * 에러메시지를 파일로 저장한다.
     */
	public static void errToFile(Exception e) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(e.toString() + "\n");
			for(StackTraceElement el : e.getStackTrace()) {
				sb.append(el.toString());
				sb.append("\n");
			}
			String s = sb.toString();
	        // This entry gets its own time prefix from w as well, so the file shows the timestamp
	        // twice on the line before the trace.
	        w("[" + errUtil.time() + "] ");
	        w(s);
		}catch(Exception ee) {
    		Log.e(errUtil.class.getSimpleName(), "", ee);
		}
	}
	

    public synchronized static void w(Exception e)
    {
    	errToFile(e);
    }

    /**
     * Shows nothing when the file is missing or empty, because readAll returns null for a missing
     * file.
     */
    public static void display(Context ctx) {
    	String el = ioUtil.readAll(mPath);
    	if(null!=el&&el.length()>0) {
    		uiUtil.popMsg(ctx, null, el);
    	}
    }
    /**
     * 에러로그가 존재하는지 확인한다.
     */
    public static boolean errExists() {
    	boolean exists = false;
    	if(null!=mPath) {
	    	File f = new File(mPath);
	    	exists = f.exists();
    	}
    	return exists;
    }
    /**
     * 에러로그를 삭제한다.
     */
    public static void delete() {
    	// Any failure is swallowed silently, while clearErrLog below logs its exception; with a
    	// null mPath, clearErrLog throws inside File and logs that.
    	try {
	    	if(null!=mPath) {
		    	File f = new File(mPath);
		    	if(f.exists()) {
		    		f.delete();
		    	}
	    	}
    	}catch(Exception e) {
    		
    	}
    }
    
    public static void clearErrLog() {
    	try {
			File f = new File(mPath);
			f.delete();
    	}catch(Exception e) {
    		Log.e(errUtil.class.getSimpleName(), "", e);
    	}
    }
}

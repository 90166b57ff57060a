/*
 * Small platform helpers: fromHtml picks the Html.fromHtml overload for the running API level, and
 * stackTrace returns the calling thread's stack as text.
 */
package nn.util;

import android.os.Build;
import android.text.Html;

public class osUtil
{
	@SuppressWarnings("deprecation")
	public static CharSequence fromHtml(String desc)
	{
		// Above API 23 the overload that takes a flag is used with legacy mode, which matches the
		// older single-argument parsing.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(desc);
	}
	
	public static String stackTrace()
	{
		String s = "";
		try
		{
			StringBuffer stacktrace = new StringBuffer();
			// The first frame listed is stackTrace itself, since the Exception is created here.
			StackTraceElement[] stackTrace = new Exception().getStackTrace();
			for (int x = 0; x < stackTrace.length; x++)
			{
				stacktrace.append(stackTrace[x].toString() + "\n");
			}
			return stacktrace.toString();
		}
		catch(Exception e){}
		return s;
	}

}

/*
 * Queries ConnectivityManager for the active network: isDataConnected reports whether it is
 * connected or still connecting, and networkType returns its type name. A null context, missing
 * service, no active network or an error give false or an empty string, and errors are written
 * through logUtil.
 */
package nn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class netUtil
{
	public static boolean isDataConnected(Context ctx)
	{
		boolean result = false;
		if (ctx != null)
		{
			try
			{
				ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
				result = info != null ? info.isConnectedOrConnecting() : false;
			}
			catch (Exception e)
			{
				logUtil.w(e);
			}
		}
		return result;
	}

	public static String networkType(Context ctx)
	{
		if (ctx != null)
		{
			try
			{
				ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
				return info != null ? info.getTypeName() : "";
			}
			catch (Exception e)
			{
				logUtil.w(e);
			}
		}
		return "";
	}
}

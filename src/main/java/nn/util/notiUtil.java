/*
 * Posts a status bar notification that shows Global.AppIcon and is meant to open activity class
 * cls when tapped. From Honeycomb on it uses Notification.Builder with a content intent; older
 * versions use the legacy constructor with text as the ticker.
 */
package nn.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ttt.htong.gs.Global;

public class notiUtil
{
	public static void show(Context ctx, Class<?> cls, CharSequence ticker, CharSequence title, CharSequence text, int notiId)
	{
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			PendingIntent pendInt = PendingIntent
					.getActivity(ctx, 0, new Intent(ctx, cls), PendingIntent.FLAG_UPDATE_CURRENT);			
			noti = new Notification.Builder(ctx).setContentTitle(title).setContentText(text).setTicker(ticker)
					.setSmallIcon(Global.AppIcon).setContentIntent(pendInt).build();
		}
		else
		{
			noti = new Notification(Global.AppIcon, text, System.currentTimeMillis());
			PendingIntent.getActivity(ctx, 0, new Intent(ctx, cls), 0);
		}		
		// Posting again with the same notiId replaces the earlier notification.
		nm.notify(notiId, noti);
	}
}

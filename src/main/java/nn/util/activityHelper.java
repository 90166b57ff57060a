/*
 * Turns the extras of a result Intent into readable text, one "[key] = value" line per extra.
 */
package nn.util;

import android.content.Intent;

import java.util.Iterator;

public class activityHelper
{
	public static String getResultExtra(Intent data)
	{
		String s = "";
		try
		{
			if (data != null)
			{
				s = "";
				// Values come from getStringExtra, so non-String extras show as null; an Intent
				// with no extras bundle throws here and yields "null".
				for (Iterator<String> itr = data.getExtras().keySet().iterator(); itr.hasNext();)
				{
					String key = itr.next();
					String val = data.getStringExtra(key);
					s += "[" + key + "] = " + val + "\n";
				}
			}
			else
				s = "null";
		} catch (Exception e)
		{
			s = "null";
		}
		return s;
	}
}

/*
 * Shows an alert dialog with an optional title, the given message and a single confirm button that
 * closes it.
 */
package ttt.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class uiUtil {
	public static void popMsg(Context ctx, String title, String msg)
	{
        AlertDialog.Builder bld = new AlertDialog.Builder(ctx);
        // A null or empty title leaves the dialog without a title bar.
        if(null!=title&&title.length() > 0) {
        	bld.setTitle(title);
        }
        bld.setMessage(msg);
        bld.setPositiveButton("확인", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
        });
        bld.show();
	}

}

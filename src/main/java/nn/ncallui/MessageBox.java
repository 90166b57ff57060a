package nn.ncallui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with one button.
 */
public class MessageBox {
	public static void show(Context ctx, String title, String msg, String button, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(ctx)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton(button, listener)
			.show();
	}
}

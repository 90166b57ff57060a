package nn.util.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Colour choice for a preference: a dialog listing the colours, each written in its own colour;
 * the picked one goes to the listener.
 */
public class ColorPickerDialogPreference {
	public interface OnPreferenceColorChangedListener {
		void colorChanged(Preference preference, int value);
	}
	
	private static final String[] NAMES = { "검정", "흰색", "빨강", "주황", "노랑", "초록", "파랑", "보라", "회색" };
	private static final int[] COLORS = { 0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFFFF8C00, 0xFFFDD835,
			0xFF008000, 0xFF1E6FD9, 0xFF8E24AA, 0xFF808080 };
	
	private AlertDialog.Builder mBld;
	
	public ColorPickerDialogPreference(Context ctx, final OnPreferenceColorChangedListener listener,
			final Preference preference, int color) {
		int checked = -1;
		CharSequence[] items = new CharSequence[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			items[i] = android.text.Html.fromHtml(String.format("<font color='#%06X'>■</font> %s", COLORS[i] & 0xFFFFFF, NAMES[i]));
			if (COLORS[i] == color) checked = i;
		}
		mBld = new AlertDialog.Builder(ctx);
		mBld.setTitle(preference.getTitle());
		mBld.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.colorChanged(preference, COLORS[which]);
				dialog.dismiss();
			}
		});
		mBld.setNegativeButton("취소", null);
	}
	
	public void show() {
		mBld.show();
	}
}

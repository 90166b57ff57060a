/*
 * Builds the settings screen from the option XML, trims it for the running version, and wires
 * custom actions onto its entries. onCreate loads the shared preferences, inflates the XML and
 * fills the color map. It then removes either the tab, list and more groups (gps version) or the
 * gps group (any other version). Clicking an entry whose key is in the color map opens a color
 * picker seeded with the stored color, or with the map's default if none is stored; the picker's
 * callback writes the chosen color back and updates that entry's summary.
 */
package ttt.htong.gs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.HashMap;
import java.util.Map;

import nn.util.colorpicker.ColorPickerDialogPreference;
import nn.util.custom.htVerType;

import ttt.bsvc.gs.R;
import ttt.htong.gs.pref.prefConst;

public class OptionActivity extends PreferenceActivity {
	private SharedPreferences mSharedPreferences;
	@SuppressWarnings("deprecation")
	private PreferenceCategory mTabCat =  null;
	@SuppressWarnings("deprecation")
	private PreferenceCategory mTabList =  null;
	@SuppressWarnings("deprecation")
	private PreferenceScreen  mTabMore =  null;
	@SuppressWarnings("deprecation")
	private PreferenceCategory mGpsOption =  null;
	/**
	 * Maps each color entry's key to its default color, copied from Global.pref when onCreate
	 * runs; it is null until then, and both the color check and the picker's default read it.
	 */
	private Map<String, Integer> COLOR_PREFERENCES;
	
	ColorPickerDialogPreference.OnPreferenceColorChangedListener colorChanged = new ColorPickerDialogPreference.OnPreferenceColorChangedListener() {
		@SuppressWarnings("deprecation")
		public void colorChanged(Preference preference, int value) {
			// commit writes synchronously, so the color is stored before the summary changes.
			mSharedPreferences.edit().putInt(preference.getKey(), value).commit();
			// Shows the color as uppercase hex without a prefix, so opaque red 0xFFFF0000 becomes
			// FFFF0000.
			OptionActivity.this.findPreference(preference.getKey())
					.setSummary("색: " + String.format("%X", value));
		}
	};

	private void initializeMaps() {
		COLOR_PREFERENCES = new HashMap<String, Integer>() {
			{
				put("pf_tabtext", Global.pref.tabTextColor);
				put("pf_listtext", Global.pref.listTextColor);
				put("pf_timetext",  Global.pref.timeTextColor  );
				put("pf_pack",  Global.pref.packColor  );
				put("pf_cardcolor",  Global.pref.cardColor  );
				put("pf_tocashcolor",  Global.pref.toCashColor);
				put("pf_tocardcolor",  Global.pref.toCardColor);				
			}
		};
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		addPreferencesFromResource(R.xml.option);
		initializeMaps();
		mTabCat = (PreferenceCategory)findPreference("pf_cat_tab");
		mTabList = (PreferenceCategory)findPreference("pf_cat_list");
		mTabMore = (PreferenceScreen)findPreference("pf_cat_more");
		mGpsOption = (PreferenceCategory)findPreference("pf_gpslist");
		PreferenceScreen scr = getPreferenceScreen();
		// A group the XML lacks is skipped, since findPreference then gives null.
		if ( scr != null ) {
			if ( Global.CrCfg.Version == htVerType.gps  ) {
				if ( mTabCat != null )  scr.removePreference(mTabCat);
				if ( mTabList != null )  scr.removePreference(mTabList);
				if ( mTabMore != null )  scr.removePreference(mTabMore);
				
			} else {
				if ( mGpsOption != null )  scr.removePreference(mGpsOption);
			}
		}
		
		Preference testPref = findPreference("prefFlingDefault");
		if ( testPref != null )
			testPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// Resets the three fling settings to the prefConst defaults in one commit;
					// returning true marks the click as handled.
					SharedPreferences.Editor ed = mSharedPreferences.edit();
					ed.putInt("prefFlingMin", prefConst.FlingMin);
					ed.putInt("prefFlingMax", prefConst.FlingMax);
					ed.putInt("prefFlingVel", prefConst.FlingVelocity);
					ed.commit();
					return true;
				}
			});
		testPref = findPreference("prefTest");
		if ( testPref != null )
			testPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent i = new Intent(OptionActivity.this, FlignTestActivity.class);
					OptionActivity.this.startActivity(i);
					return true;
				}
			});
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		super.onPreferenceTreeClick(preferenceScreen, preference);
		String key = preference.getKey();
		// Only keys in COLOR_PREFERENCES open the picker, so get(key) below cannot give null for
		// the int default.
		if (isColorPreference(key)) {
			ColorPickerDialogPreference cp = new ColorPickerDialogPreference(this, colorChanged, preference,
					mSharedPreferences.getInt(key, COLOR_PREFERENCES.get(key)));
			cp.show();
		}
		return false;
	}

	private boolean isColorPreference(String key) {
		return COLOR_PREFERENCES.containsKey(key);
	}
}

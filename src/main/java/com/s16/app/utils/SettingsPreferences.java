/*
 * Static getters and setters for app settings. Theme position lives in the default shared
 * preferences under keyboard_layout as a string; the other flags are booleans in the private file
 * named by PREFS. Every setter writes synchronously with commit(), so a read right after a set
 * sees the new value.
 */
package com.s16.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsPreferences {

	private static final String PREFS = "video_pref";

	public static final String THEME_POS = "theme_pos";

	public static final String IS_URDU = "isurdu";

	public static final String IS_ADS_NEEDS_TO_SHOW = "is_ads_needs_to_show";

	public static final String REMOVE_ADS = "remove_ads";

	public static final String FIRST_TYM = "first_tym";

	// Setters and Getters for Theme Background
	public static void setThemePosition(Context context, int pos) {
		Logging.d( "ThemePosition====>" + pos);

		// Failures are printed and otherwise ignored, so the caller cannot tell whether the value
		// was saved.
		try {
			SharedPreferences prefsMain = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefsMain.edit();
			// Saved as text, so getThemePosition parses it back; for example pos 3 is stored as
			// "3".
			editor.putString("keyboard_layout", String.valueOf(pos));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getThemePosition(Context context) {
		// Returns 12 when unset; a stored value that is not an integer makes Integer.valueOf throw
		// NumberFormatException, which is not caught here.
		int posi = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("keyboard_layout", "12"));
		Logging.d( "ThemePosition====>" + posi);
		return posi;
	}

	// Setter and Getter for Urdu Keyboard representation
	public static void setUrduOn(Context c, boolean status) {
		SharedPreferences prefs = c.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(IS_URDU, status);
		prefEditor.commit();
	}

	public static boolean isUrduOn(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// Unset means false.
		boolean result = prefs.getBoolean(IS_URDU, false);

		return result;
	}

	// Setter and Getter for Banner Ads show/hide
	public static void setBannerAdsNeedToShow(Context con, boolean status) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(IS_ADS_NEEDS_TO_SHOW, status);
		prefEditor.commit();
	}

	public static boolean isBannerAdsNeedToShow(Context con) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		boolean result = prefs.getBoolean(IS_ADS_NEEDS_TO_SHOW,
				AppConstants.DEFAULT_ADS_NEED_TO_SHOW);

		return result;
	}

	// Setter and Getter for Removing Ads for Paid Users

	public static void setRemoveAds(Context con, boolean status) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(REMOVE_ADS, status);
		prefEditor.commit();
	}

	public static boolean isRemoveAds(Context con) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// The AppConstants default is false, so ads show until a purchase is recorded.
		boolean result = prefs.getBoolean(REMOVE_ADS,
				AppConstants.DEFAULT_REMOVE_ADS);

		return result;
	}

	// Setter and Getter for First Time User
	public static void setFirstTimeUser(Context con, boolean status) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(FIRST_TYM, status);
		prefEditor.commit();
	}

	public static boolean isFirstTimeUser(Context con) {
		SharedPreferences prefs = con.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install counts as a first-time user until
		// setFirstTimeUser(false) is called.
		boolean result = prefs.getBoolean(FIRST_TYM, true);
		return result;
	}

}

/*
 * Combines two stored preferences into one answer on whether the banner ad should show.
 */
package com.s16.app.utils;

import android.content.Context;

public class AppUtils {

	/**
	 * Banner ads show until remove-ads is bought, and only while the banner flag is on.
	 */
	public static boolean isBannerAdsNeedToShow(Context context) {
		return !SettingsPreferences.isRemoveAds(context)
				&& SettingsPreferences.isBannerAdsNeedToShow(context);
	}
}

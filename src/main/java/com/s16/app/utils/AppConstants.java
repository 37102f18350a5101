/*
 * Shared flags and literals: the logging switch for billing logs, defaults SettingsPreferences
 * returns when nothing is stored, test-device IDs gathered into one array, and the broadcast
 * action sent after remove-ads is bought.
 */
package com.s16.app.utils;

public class AppConstants {

	public static final boolean TEST_DEVICES_ADS_ENABLED = true;

	public static final boolean LOG_ENABLED = true;

    /**
     * Default for isRemoveAds when nothing is stored, so a new install shows ads until billing
     * reports the purchase.
     */
    public static final boolean DEFAULT_REMOVE_ADS = false;

	public static final boolean DEFAULT_INTESTIAL_NEED_TO_SHOW = true;
	/**
	 * Default for isBannerAdsNeedToShow when unset.
	 */
	public static final boolean DEFAULT_ADS_NEED_TO_SHOW = true;

	public static final String TEST_DEVICE_N = "2E968C604359DBB0BB617CC750EDB55D";
	public static final String TEST_DEVICE_C = "9B46CCBE277E7CB141341DB5B18A94BB";
	public static final String TEST_DEVICE_LW = "9B46CCBE277E7CB141341DB5B18A94BB";
	public static final String TEST_DEVICE_V = "9B46CCBE277E7CB141341DB5B18A94BB";
	public static final String TEST_DEVICE_LB = "9B46CCBE277E7CB141341DB5B18A94BB";
	public static final String TEST_DEVICE_P = "9B46CCBE277E7CB141341DB5B18A94BB";
	public static final String TEST_DEVICE_CD = "2B711E83333465A03C89F5695390E60A";

	public static final String[] TEST_DEVICES = {TEST_DEVICE_C,TEST_DEVICE_N,TEST_DEVICE_LW,TEST_DEVICE_V,TEST_DEVICE_LB,TEST_DEVICE_P,TEST_DEVICE_CD};

	/**
	 * InAppPurchaseManager sends this action once the remove-ads product is bought; receivers must
	 * match the exact string.
	 */
	public static final String ACTION_REMOVE_ADS_PURCHASED = "android.action.ACTION_REMOVE_ADS_PURCHASED";

	public static final boolean INAPP_PURCHASE_ENABLED = false;

	public static final String SPACE = " ";
	public static final String COLON = ":";


}

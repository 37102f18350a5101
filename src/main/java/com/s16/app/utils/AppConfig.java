/*
 * Compile-time billing and ad settings: debug switch, request code, key and remove-ads product ID
 * used by InAppPurchaseManager, plus contact, privacy and ad unit strings.
 */
package com.s16.app.utils;

public class AppConfig {

	public static final boolean INAPP_PURCHASE_DEBUG_ENABLED = false;

	/**
	 * Request code passed to launchPurchaseFlow for the remove-ads purchase.
	 */
	public static final int REQUEST_PURCHASES_ADS = 1001;

	public static final String base64EncodedPublicKey = "";

	public static final String SKU_PREMIUM1 = "com.velteno.easy.urdu.keyboard.removeads";

	public static final String EMAIL = "support@example.com";

	public static final String MORE_APP = "Example Studio";
	
	public static final String PRIVACY_POLICY = "https://privacy.example/home";

    public static final String ADMOB_ADS_ID = "ca-app-pub-0000000000000000/0000000000";

	public static final String INTERSTITIAL_ADS_ID = "ca-app-pub-0000000000000000/1111111111";

}

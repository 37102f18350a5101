/*
 * Application subclass that, at process start, saves the application context in a static field for
 * getAppContext(). Unless the stored remove-ads flag is already true, it also starts the billing
 * check that refreshes that flag.
 */
package com.s16.app.utils;

import android.app.Application;
import android.content.Context;

public class AppApplication extends Application {

	private static Context mContext ;

	public void onCreate() {
		super.onCreate();

		// Must run before checkPurchases, which reads mContext.
		setContext(getApplicationContext());
		checkPurchases();

	}

	//method to check purchases
	private void checkPurchases() {

		// When the flag is already true, billing setup is skipped entirely, so a recorded purchase
		// is not re-queried at startup.
		if(!SettingsPreferences.isRemoveAds(mContext)) {

			//check in app and do further process
			InAppPurchaseManager.getInstance().initiate(mContext);

		}
	}

	private void cleanUp() {

	}

	public void onLowMemory() {
		super.onLowMemory();
		cleanUp();
	}

	private static void setContext(Context c) {
		mContext = c;
	}

	synchronized public void sendGAEvent(String category, String action, String label) {

	}

	public void sendFBEvent(String eventName, String key, String value) {



	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getAppContext() {
		return mContext;
	}

	public void onTerminate() {
		super.onTerminate();
	}

}

/*
 * Sends debug messages to logcat, under a fixed tag or one the caller gives, only when
 * BuildConfig.DEBUG is true.
 */
package com.s16.app.utils;

import android.util.Log;

import com.velteno.easy.urdu.keyboard.BuildConfig;

/**
 * Debug logging that stays quiet in release builds.
 */
public class Logging {

	private static final String TAG = "UrduKeyboard";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}

/*
 * Reads three keyboard flags from fresh preferences to check their defaults, then writes the
 * opposite values and reads them back.
 */
package com.s16.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyboardFlagsGiveDefaultsThenKeepWhatWasSet() {
        // The defaults are Urdu off, first-time user true and the banner flag on.
        assertFalse(SettingsPreferences.isUrduOn(context));
        assertTrue(SettingsPreferences.isFirstTimeUser(context));
        assertTrue(SettingsPreferences.isBannerAdsNeedToShow(context));

        // Each value is read back straight away through the same static getters and context.
        SettingsPreferences.setUrduOn(context, true);
        SettingsPreferences.setFirstTimeUser(context, false);
        SettingsPreferences.setBannerAdsNeedToShow(context, false);

        assertTrue(SettingsPreferences.isUrduOn(context));
        assertFalse(SettingsPreferences.isFirstTimeUser(context));
        assertFalse(SettingsPreferences.isBannerAdsNeedToShow(context));
    }
}

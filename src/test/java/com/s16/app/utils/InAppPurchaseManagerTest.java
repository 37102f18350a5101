/*
 * Checks how the application and InAppPurchaseManager turn store answers into the saved remove-ads
 * flag, a broadcast and a hidden banner. Each test sets the IabHelper stub's owned SKU or makes
 * its setup fail. The stub posts every answer to the main looper, so nothing arrives until idle
 * drains it. The application's own start-up query is drained here before a test changes the store.
 * Calling app.onCreate again repeats that start-up with the new store state.
 */
package com.s16.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.util.IabHelper;
import com.s16.android.ThemeActivity;
import com.velteno.easy.urdu.keyboard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseManagerTest {

    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    private final List<Intent> broadcasts = new ArrayList<Intent>();

    @Before
    public void letStoreAnswerAppStart() {
        idle();
        // Records every remove-ads broadcast the app sends, so a test can count them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(AppConstants.ACTION_REMOVE_ADS_PURCHASED), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void storeOwnsNothing() {
        // The stub keeps these in static fields, which outlive one test, so they are put back to
        // its defaults.
        IabHelper.setOwnedSkuForTest(null);
        IabHelper.setSetupFailsForTest(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void purchase(String sku) {
        // A set-up activity hosts the purchase flow, and idle then delivers the stub's posted
        // result.
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        InAppPurchaseManager.getInstance().startPurchaseFlow(activity, sku);
        idle();
    }

    @Test
    public void appStartSavesWhatTheStoreOwns() {
        assertFalse(SettingsPreferences.isRemoveAds(app));

        IabHelper.setOwnedSkuForTest(AppConfig.SKU_PREMIUM1);
        app.onCreate();
        idle();
        assertTrue(SettingsPreferences.isRemoveAds(app));
    }

    @Test
    public void boughtRemoveAdsIsSavedBroadcastAndHidesBanner() {
        IabHelper.setOwnedSkuForTest(AppConfig.SKU_PREMIUM1);
        purchase(AppConfig.SKU_PREMIUM1);

        assertTrue(SettingsPreferences.isRemoveAds(app));
        assertEquals(1, broadcasts.size());
        ThemeActivity reopened = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertEquals(View.GONE, reopened.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void failedOrOtherPurchaseChangesNothing() {
        // The first purchase fails because nothing is owned. The second succeeds at the store but
        // is not the remove-ads SKU, so the flag stays off and nothing is broadcast.
        purchase(AppConfig.SKU_PREMIUM1);
        IabHelper.setOwnedSkuForTest("other.sku");
        purchase("other.sku");

        assertFalse(SettingsPreferences.isRemoveAds(app));
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void purchaseWithoutBillingShowsErrorDialog() {
        // With setup failing, a purchase must show a dialog with the error title and
        // login_needed_message text and leave the flag unchanged.
        IabHelper.setSetupFailsForTest(true);
        app.onCreate();
        idle();
        purchase(AppConfig.SKU_PREMIUM1);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.error), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.login_needed_message), shadowOf(dialog).getMessage());
        assertFalse(SettingsPreferences.isRemoveAds(app));
    }
}

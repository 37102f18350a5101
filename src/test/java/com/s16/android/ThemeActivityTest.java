/*
 * Drives the launcher activity under Robolectric to check the theme grid, the radio button marking
 * the chosen theme, how that choice is saved, and the banner's visibility. Launching a second
 * activity after a preference changes shows what a new screen reads back.
 */
package com.s16.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.s16.app.utils.SettingsPreferences;
import com.velteno.easy.urdu.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * Robolectric builds a fresh application for each test, so every test starts with default
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launchIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Opens the manifest's launcher activity, as the launcher would. */
    private ThemeActivity launch() {
        return Robolectric.buildActivity(ThemeActivity.class, launchIntent()).setup().get();
    }

    private static View itemAt(ThemeActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The cell has to be scrolled to, the main looper drained and the grid laid out at a fixed
        // 480 by 800 before it has a view holder; otherwise findViewHolderForAdapterPosition
        // returns null and the next line throws.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean radioChecked(ThemeActivity activity, int position) {
        return ((RadioButton) itemAt(activity, position).findViewById(R.id.grid_radio)).isChecked();
    }

    @Test
    public void launcherOpensGridOfThemesWithDefaultCheckedAndBackCloses() {
        assertEquals(ThemeActivity.class.getName(), launchIntent().getComponent().getClassName());
        ThemeActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Fourteen themes, with position 12 checked when nothing has been saved yet.
        assertEquals(14, grid.getAdapter().getItemCount());
        assertTrue(radioChecked(activity, 12));
        assertFalse(radioChecked(activity, 0));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingImageChecksOnlyItsRadioAndIsRemembered() {
        ThemeActivity activity = launch();
        // The click goes to the image, not the radio button, so tapping the picture must select
        // the theme.
        itemAt(activity, 3).findViewById(R.id.grid_item_image).performClick();

        assertTrue(radioChecked(activity, 3));
        assertFalse(radioChecked(activity, 12));
        assertEquals(3, SettingsPreferences.getThemePosition(context));
        // A new activity must read the saved position and check the same cell.
        assertTrue(radioChecked(launch(), 3));
    }

    @Test
    public void bannerShowsUntilAdsAreRemoved() {
        assertEquals(View.VISIBLE, launch().findViewById(R.id.adView).getVisibility());

        // Either condition alone hides the banner: first the banner flag is turned off, then it is
        // restored and remove-ads is set instead.
        SettingsPreferences.setBannerAdsNeedToShow(context, false);
        assertEquals(View.GONE, launch().findViewById(R.id.adView).getVisibility());

        SettingsPreferences.setBannerAdsNeedToShow(context, true);
        SettingsPreferences.setRemoveAds(context, true);
        assertEquals(View.GONE, launch().findViewById(R.id.adView).getVisibility());
    }
}

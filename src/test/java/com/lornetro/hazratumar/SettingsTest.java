/*
 * Checks SettingsActivity's font-size seek bar, its tagged colour swatches and its Save and Reset
 * buttons. It then opens the first home section to see the stored size and colours take effect.
 * The test writes and reads SettingsPreferences directly, both to set up the start state and to
 * check what was stored. Text size is measured in sp, as pixels over scaledDensity.
 */
package com.lornetro.hazratumar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornetro.hazratumar.helper.SettingsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SettingsPreferences preferences = new SettingsPreferences(RuntimeEnvironment.getApplication());

    private static SettingsActivity openSettings() {
        MainActivity main = Host.home();
        main.findViewById(R.id.btn_settings).performClick();
        return Host.follow(main, SettingsActivity.class);
    }

    private static void tapTag(SettingsActivity settings, String tag) {
        settings.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    private static View findButton(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by the text of a string resource.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so any other view with the same text fails the test.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static float textSizeSp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    private static int backgroundOf(Activity activity, int id) {
        // The background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** The section text as a reader sees it next: size in sp, text colour, background colour. */
    private static void assertDetailShows(float size, String font, String background) {
        DetailActivity detail = Host.tapRow(Host.home(), 0, DetailActivity.class);
        TextView text = detail.findViewById(R.id.text_detail);
        // A 0.01 tolerance absorbs rounding in the pixel-to-sp division.
        assertEquals(size, textSizeSp(text), 0.01);
        assertEquals(Color.parseColor(font), text.getCurrentTextColor());
        assertEquals(Color.parseColor(background), backgroundOf(detail, R.id.layout_main));
    }

    @Test
    public void savedSizeAndColoursShowInTheSections() {
        long loadsBefore = Host.interstitialLoads();
        SettingsActivity settings = openSettings();
        ((SeekBar) settings.findViewById(R.id.seek_bar)).setProgress(4);
        TextView sample = settings.findViewById(R.id.txt_trans);
        // Progress 4 gives a 24 sp sample before anything is saved.
        assertEquals(24, textSizeSp(sample), 0.01);
        tapTag(settings, "5");
        tapTag(settings, "8");
        // The two swatch taps set the sample's text colour and its background, checked here.
        assertEquals(Color.parseColor("#790000"), sample.getCurrentTextColor());
        assertEquals(Color.parseColor("#007694"), backgroundOf(settings, R.id.txt_layout));

        findButton(settings, R.string.save).performClick();
        assertTrue(settings.isFinishing());
        // Saving finishes the screen and requests one interstitial.
        assertEquals(loadsBefore + 1, Host.interstitialLoads());
        assertDetailShows(24, "#790000", "#007694");
    }

    @Test
    public void resetStoresIndexTwoAndTheFirstColours() {
        // Seeded with other values so the reset has something to change.
        preferences.saveFontSettings(5, 26, "#002C58", "#E1E8ED");
        SettingsActivity settings = openSettings();
        findButton(settings, R.string.reset).performClick();
        assertTrue(settings.isFinishing());
        // Reset stores index 2 with size 20, and the section then shows that size with the first
        // colours.
        assertEquals(2, preferences.getFontSettings().get("fontIndex"));
        assertEquals(20, preferences.getFontSettings().get("fontEnglish"));
        assertDetailShows(20, "#2C1C14", "#F4E6CE");
    }

    @Test
    public void reopeningShowsTheSavedColoursAndSavingAgainKeepsThem() {
        preferences.saveFontSettings(1, 18, "#002C58", "#E1E8ED");
        SettingsActivity settings = openSettings();
        // The seek bar and the sample come back from the stored index and colours.
        assertEquals(1, ((SeekBar) settings.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(Color.parseColor("#002C58"), ((TextView) settings.findViewById(R.id.txt_trans)).getCurrentTextColor());
        assertEquals(Color.parseColor("#E1E8ED"), backgroundOf(settings, R.id.txt_layout));

        findButton(settings, R.string.save).performClick();
        HashMap colors = preferences.getColorSettings();
        assertEquals("#002C58", colors.get("fontColor"));
        // Saving with nothing changed keeps both stored colours.
        assertEquals("#E1E8ED", colors.get("backgrndColor"));
    }

    @Test
    public void eachDeviceSizeClassHasItsOwnSizeTable() {
        String[] devices = {"small", "medium", "large"};
        int[] largest = {26, 40, 85};
        for (int i = 0; i < 3; i++) {
            // Set before opening, so the screen uses that class's size table.
            preferences.setDevice(devices[i]);
            SettingsActivity settings = openSettings();
            ((SeekBar) settings.findViewById(R.id.seek_bar)).setProgress(5);
            // Index 5 gives the largest size of each table: 26, 40 and 85 sp for small, medium and
            // large.
            assertEquals(largest[i], textSizeSp((TextView) settings.findViewById(R.id.txt_trans)), 0.01);
        }
    }

    @Test
    public void sectionsUseTheDefaultsWhenNothingWasSaved() {
        preferences.setDevice("medium");
        // With nothing saved, which is how every Robolectric test starts, the medium class shows
        // 28 sp and the first colours.
        assertDetailShows(28, "#2C1C14", "#F4E6CE");
    }
}

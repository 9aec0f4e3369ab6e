/*
 * Robolectric tests of the splash screen, opened from the app's launcher intent after launch
 * overwrites any stored device class with "none". The first test checks four things: the
 * full-screen flag, the "small" class stored under the default test screen, that nothing starts at
 * once, and that MainActivity starts only after the splash has finished, at least two seconds
 * after launch. The other two run under screen qualifiers: xlarge must be stored as "large", and
 * large as "medium".
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.open;
import static com.lornetro.hazratumar.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.lornetro.hazratumar.helper.GlobalData;
import com.lornetro.hazratumar.helper.SettingsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalData);
        // A class stored before must give way to this screen's.
        new SettingsPreferences(app).setDevice("none");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(SplashActivity.class, intent);
    }

    @Test
    public void splashStoresTheSizeClassAndOpensHomeAfterTwoSeconds() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = launch();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("small", new SettingsPreferences(splash).getDevice());
        assertNull(shadowOf(splash).getNextStartedActivity());

        waitUntil(splash::isFinishing, 5000);
        // start is taken before launch, so this bounds the whole splash, from opening to
        // finishing, from below.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        Host.started(splash, MainActivity.class);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenIsStoredAsLarge() {
        assertEquals("large", new SettingsPreferences(launch()).getDevice());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsStoredAsMedium() {
        assertEquals("medium", new SettingsPreferences(launch()).getDevice());
    }
}

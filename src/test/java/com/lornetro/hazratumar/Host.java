/*
 * Plays the host's part for the app's tests under Robolectric. Screens are built with
 * buildActivity(...).setup(), which takes them through create, start and resume. A screen that
 * another screen started is reached by taking the intent Robolectric recorded and building a fresh
 * activity from it. waitUntil lets the app's own threads run in real time, setNetwork sets the
 * connectivity they see, and interstitialLoads counts the Load messages logged under the Ads tag.
 */
package com.lornetro.hazratumar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/**
 * Test helpers that do the host's part: start screens as the app starts them and let time pass.
 */
final class Host {

    private Host() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts MainActivity as the splash does. */
    static MainActivity home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The intent that from started last, which must be for the expected screen. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes what it returns, so a second read for the same start
        // finds nothing and fails the null check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compared by class name, which is what the component holds.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the screen that from started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The new screen gets the started intent, extras included.
        return open(expected, started(from, expected));
    }

    /** Taps a row of the home list or of a sub list (they share a layout) and follows it. */
    static <T extends Activity> T tapRow(Activity list, int row, Class<T> expected) {
        ((ListView) list.findViewById(R.id.listViewMain)).performItemClick(null, row, row);
        // The click passes no view, with position and id both set to row.
        return follow(list, expected);
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets real time pass for the app's own threads, running what they post to the main thread. */
    static void waitUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        // Robolectric's main looper is paused, so work that the app's threads post runs only when
        // idle() is called here.
        long end = System.currentTimeMillis() + timeoutMillis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            // The condition is tested before the deadline, so one met just in time still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void setNetwork(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is a null active network; online is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(!up ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** How many interstitial requests were made so far. */
    static long interstitialLoads() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("Load")).count();
    }
}

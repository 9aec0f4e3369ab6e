/*
 * Checks the interstitial recall schedule by counting the Load and Recall messages logged under
 * the Ads tag, while the test moves the paused Robolectric main looper's clock forward.
 */
package com.lornetro.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app asks for its first interstitial when it starts (GlobalData); the ads stand-in answers
 * every load with no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static void waitRecallDelays(int delays) {
        // The clock moves by whole recall delays, so each pending recall falls due within the
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delays * AdLoader.RECALL_DELAY_MILLIS));
    }

    @Test
    public void aFailedFirstLoadIsRecalledOnceAndAFailedRecallIsNot() {
        assertEquals(1, logged("Load"));
        // Idling runs only what is already due, so the one-minute recall is still waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, logged("Recall"));

        waitRecallDelays(1);
        assertEquals(1, logged("Recall"));
        assertEquals(2, logged("Load"));

        // Three more delays pass with no new recall or load, so the recall's own failure scheduled
        // nothing.
        waitRecallDelays(3);
        assertEquals(1, logged("Recall"));
        assertEquals(2, logged("Load"));
    }

    @Test
    public void reloadCancelsThePendingRecall() {
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialManager.getInstance(RuntimeEnvironment.getApplication()).reloadAd();
        assertEquals(2, logged("Load"));

        waitRecallDelays(3);
        // The one recall that runs follows the reloaded request's failure, which makes three loads
        // in all.
        assertEquals(1, logged("Recall"));
        assertEquals(3, logged("Load"));
    }
}

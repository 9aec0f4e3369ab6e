/*
 * Checks how screens handle their banner's listener events and the retry loop each screen runs, in
 * which a worker thread posts steps to the screen's handler. The test fires listener events itself
 * by reading AdView's private adListener field with reflection. Host.waitUntil lets real time pass
 * while it drains the main looper, so the steps the workers post get to run. Host.setNetwork
 * switches the connectivity that the steps check.
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The listener that the screen set on its banner. */
    private static AdListener listenerOf(Activity activity) throws Exception {
        // If the ads library names this field differently, getDeclaredField throws
        // NoSuchFieldException.
        Field field = AdView.class.getDeclaredField("adListener");
        field.setAccessible(true);
        return (AdListener) field.get(activity.findViewById(R.id.adView));
    }

    /** The one text that a plain info screen shows. */
    private static String shownText(Activity screen) {
        // The content view's first child must be the TextView, or the cast throws.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void stepHandlerHidesTheBannerOfflineRechecksInASecondAndNoFillLeavesItGone() throws Exception {
        MainActivity main = Host.home();
        main.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Host.follow(main, AboutActivity.class);
        View banner = about.findViewById(R.id.adView);

        Host.setNetwork(false);
        // Forcing the banner visible lets the later GONE show that a step hid it.
        banner.setVisibility(View.VISIBLE);
        // This allows up to 8 s of real time for the worker to post a step that sees no network
        // and sets the one-second recheck.
        waitUntil(() -> about.delayMillis == 1000, 8000);
        assertEquals(View.GONE, banner.getVisibility());

        Host.setNetwork(true);
        banner.setVisibility(View.VISIBLE);
        // With a network up, the step sets a 30 s delay, and the no-fill answer then hides the
        // banner within a further second.
        waitUntil(() -> about.delayMillis == 30000, 4000);
        waitUntil(() -> banner.getVisibility() == View.GONE, 1000);
    }

    @Test
    public void inlineRetryLoopEndsWithTheStaticImageWhichOpensTheLessonsSite() throws Exception {
        QuizResult result = Host.open(QuizResult.class, new Intent().putExtra("Score", "9"));
        View image = result.findViewById(R.id.adimg);
        assertEquals(View.GONE, image.getVisibility());
        // Leaving the app before the image has shown starts nothing.
        listenerOf(result).onAdLeftApplication();
        assertNull(shadowOf(result).getNextStartedActivity());

        // One banner request after 3 s; its no fill leaves the image for the next step, 13 s on.
        waitUntil(() -> image.getVisibility() == View.VISIBLE, 20000);
        // The loop's counter reads zero once the image has taken the banner's place.
        assertEquals(0, result.retryCount);
        assertEquals(View.GONE, result.findViewById(R.id.adView).getVisibility());

        image.performClick();
        assertEquals("http://www.lessons-site.example/", shadowOf(result).getNextStartedActivity().getDataString());

        // Now that the image has shown, the same event opens TutorActivity.
        listenerOf(result).onAdLeftApplication();
        TutorActivity tutor = Host.follow(result, TutorActivity.class);
        assertEquals(tutor.getString(R.string.tutor_info), shownText(tutor));
    }

    @Test
    public void closingAnAdOpensPremiumInfoOnlyWithANetwork() throws Exception {
        MainActivity main = Host.home();
        main.findViewById(R.id.btn_settings).performClick();
        SettingsActivity settings = Host.follow(main, SettingsActivity.class);

        Host.setNetwork(false);
        // A null active network counts as offline.
        listenerOf(settings).onAdClosed();
        assertNull(shadowOf(settings).getNextStartedActivity());

        Host.setNetwork(true);
        listenerOf(settings).onAdClosed();
        PremiumInfoActivity premium = Host.follow(settings, PremiumInfoActivity.class);
        assertEquals(premium.getString(R.string.premium_info), shownText(premium));
    }

    @Test
    public void aStepPostedJustBeforeThePauseStartsNoWorkerWhilePaused() throws Exception {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        // The worker posts its step after 3 s and ends; the step waits in the main thread's queue.
        about.workerThread.join();
        controller.pause();
        // Idling runs the queued step while the screen is paused, and the assert then checks that
        // retryCount is still 6.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, about.retryCount);
    }

    @Test
    public void aLoadedBannerStaysShownWhereTheScreenRunsItsOwnRetryLoop() throws Exception {
        Activity[] screens = {Host.open(QuizActivity1.class, new Intent()),
                Host.open(QuizResult.class, new Intent().putExtra("Score", "9")),
                Host.open(SayingsActivity.class, new Intent()), Host.open(SettingsActivity.class, new Intent())};
        for (Activity screen : screens) {
            // Marks the banner as loaded before any step runs.
            listenerOf(screen).onAdLoaded();
            // getDeclaredField looks only at the concrete class, so each screen must declare its
            // own handler field.
            Field field = screen.getClass().getDeclaredField("handler");
            field.setAccessible(true);
            // The loop's later steps, as its worker posts them: none may put the image in the ad's place.
            for (int step = 0; step < 7; step++) ((Handler) field.get(screen)).handleMessage(new Message());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.adimg).getVisibility());
        }
    }
}

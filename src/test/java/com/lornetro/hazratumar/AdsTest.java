package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The listener that the screen set on its banner. */
    private static AdListener listenerOf(Activity activity) throws Exception {
        Field field = AdView.class.getDeclaredField("adListener");
        field.setAccessible(true);
        return (AdListener) field.get(activity.findViewById(R.id.adView));
    }

    /** The one text that a plain info screen shows. */
    private static String shownText(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void stepHandlerHidesTheBannerOfflineRechecksInASecondAndNoFillLeavesItGone() throws Exception {
        MainActivity main = Host.home();
        main.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Host.follow(main, AboutActivity.class);
        View banner = about.findViewById(R.id.adView);

        Host.setNetwork(false);
        banner.setVisibility(View.VISIBLE);
        waitUntil(() -> about.delayMillis == 1000, 8000);
        assertEquals(View.GONE, banner.getVisibility());

        Host.setNetwork(true);
        banner.setVisibility(View.VISIBLE);
        waitUntil(() -> about.delayMillis == 30000, 4000);
        waitUntil(() -> banner.getVisibility() == View.GONE, 1000);
    }

    @Test
    public void inlineRetryLoopEndsWithTheStaticImageWhichOpensTheLessonsSite() throws Exception {
        QuizResult result = Host.open(QuizResult.class, new Intent().putExtra("Score", "9"));
        View image = result.findViewById(R.id.adimg);
        assertEquals(View.GONE, image.getVisibility());
        listenerOf(result).onAdLeftApplication();
        assertNull(shadowOf(result).getNextStartedActivity());

        // One banner request after 3 s; its no fill leaves the image for the next step, 13 s on.
        waitUntil(() -> image.getVisibility() == View.VISIBLE, 20000);
        assertEquals(0, result.resultCode);
        assertEquals(View.GONE, result.findViewById(R.id.adView).getVisibility());

        image.performClick();
        assertEquals("http://www.lessons-site.example/", shadowOf(result).getNextStartedActivity().getDataString());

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
        listenerOf(settings).onAdClosed();
        assertNull(shadowOf(settings).getNextStartedActivity());

        Host.setNetwork(true);
        listenerOf(settings).onAdClosed();
        PremiumInfoActivity premium = Host.follow(settings, PremiumInfoActivity.class);
        assertEquals(premium.getString(R.string.premium_info), shownText(premium));
    }
}

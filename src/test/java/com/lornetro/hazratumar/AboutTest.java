/*
 * Opens the About screen from home and checks the intents that its Share and More buttons start,
 * read from Robolectric's record of started activities rather than launched.
 */
package com.lornetro.hazratumar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void shareOffersTheStoreLinkAndMoreAppsOpensTheDeveloperPage() {
        MainActivity main = Host.home();
        main.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Host.follow(main, AboutActivity.class);

        about.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Containment, not equality, leaves the rest of the shared text free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lornetro.hazratumar"));

        about.findViewById(R.id.btn_more).performClick();
        // Each read removes the intent it returns, so this one is the More button's.
        Intent more = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", more.getDataString());
    }
}

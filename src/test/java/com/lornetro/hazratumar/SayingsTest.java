/*
 * Opens Sayings from home row 7 and checks that its list holds 26 rows, each showing the saying at
 * its index.
 */
package com.lornetro.hazratumar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SayingsTest {

    @Test
    public void listsTheTwentySixSayingsOneSayingRowEach() {
        SayingsActivity sayings = Host.tapRow(Host.home(), 7, SayingsActivity.class);
        ListView list = sayings.findViewById(R.id.listSayings);
        assertEquals(26, list.getCount());
        for (int i = 0; i < 26; i++) {
            // getView with no view to reuse builds every row, including rows off screen.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(sayings.sayings[i], ((TextView) row.findViewById(R.id.txt_saying)).getText());
        }
    }
}

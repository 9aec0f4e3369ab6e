/*
 * Taps each of the nine home rows, checks which screen each starts and with which extras, and
 * counts the interstitial requests those taps made. It then checks the Settings and About buttons.
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    public void nineRowsOpenTheirScreensAndEveryThirdTapReloadsAnInterstitial() {
        MainActivity main = Host.home();
        assertEquals("Hazrat Umar (R.A)", Host.text(main, R.id.txt_header_title));
        ListView list = main.findViewById(R.id.listViewMain);
        // The list must hold exactly nine rows for the opens table to line up.
        assertEquals(9, list.getCount());

        Class<?>[] opens = {DetailActivity.class, SubListActivity.class, SubListActivity.class,
                DetailActivity.class, DetailActivity.class, DetailActivity.class, DetailActivity.class,
                SayingsActivity.class, QuizActivity1.class};
        for (int row = 0; row < 9; row++) {
            // No row view is passed; position and id are both the row.
            list.performItemClick(null, row, row);
            // Reading each started intent removes it, so each row sees only its own.
            Intent intent = started(main, opens[row].asSubclass(Activity.class));
            if (opens[row] == DetailActivity.class) {
                assertEquals(list.getItemAtPosition(row), intent.getStringExtra("Title"));
            } else if (opens[row] == SubListActivity.class) {
                // The default 0 cannot hide a missing extra, since only rows 1 and 2 open sub
                // lists.
                assertEquals(row, intent.getIntExtra("MainPosition", 0));
            }
        }
        // One request at the app's start, then one on taps 2, 5 and 8.
        assertEquals(4, Host.interstitialLoads());

        main.findViewById(R.id.btn_settings).performClick();
        started(main, SettingsActivity.class);
        main.findViewById(R.id.btn_about).performClick();
        started(main, AboutActivity.class);
    }
}

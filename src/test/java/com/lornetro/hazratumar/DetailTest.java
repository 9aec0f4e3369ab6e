/*
 * Checks DetailActivity as reached from the home list and from its two sub lists. It checks that
 * sections show distinct texts, that next and previous walk a sub list's rows in order with toasts
 * at both ends, and that home closes both screens. Every step goes through Host.tapRow, which
 * replays the started intent into a fresh activity.
 */
package com.lornetro.hazratumar;

import static com.lornetro.hazratumar.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void everySectionShowsItsOwnText() {
        MainActivity main = Host.home();
        Set<String> texts = new HashSet<>();
        // These home rows open DetailActivity directly; rows 1 and 2 open sub lists, which the
        // next loop reads.
        for (int row : new int[] {0, 3, 4, 5, 6}) {
            DetailActivity detail = Host.tapRow(main, row, DetailActivity.class);
            // A section opened from the home list hides the navigation bar.
            assertEquals(View.GONE, detail.findViewById(R.id.layout_nevagation).getVisibility());
            if (row == 0) {
                assertEquals(main.getResources().getStringArray(R.array.early_life)[0], text(detail, R.id.text_detail));
            }
            // A set keeps each distinct text once.
            texts.add(text(detail, R.id.text_detail));
        }
        for (int row = 1; row <= 2; row++) {
            SubListActivity subList = Host.tapRow(main, row, SubListActivity.class);
            for (int i = 0; i < ((ListView) subList.findViewById(R.id.listViewMain)).getCount(); i++) {
                texts.add(text(Host.tapRow(subList, i, DetailActivity.class), R.id.text_detail));
            }
        }
        // Blank sections are dropped so they do not count as a text.
        texts.remove("");
        // Thirteen distinct non-empty texts over the five sections and every sub list row; a
        // repeated or blank text lowers the count.
        assertEquals(13, texts.size());
    }

    /** Walks next to the end and previous back to the start, checking each stop against the sub list. */
    @Test
    public void nextAndPreviousWalkBothChainsInTheSubListsOrder() {
        MainActivity main = Host.home();
        for (int row = 1; row <= 2; row++) {
            SubListActivity subList = Host.tapRow(main, row, SubListActivity.class);
            ListView list = subList.findViewById(R.id.listViewMain);
            int count = list.getCount();
            DetailActivity detail = Host.tapRow(subList, 0, DetailActivity.class);
            for (int i = 0; i < count; i++) {
                assertShows(detail, subList, i);
                detail.findViewById(R.id.btn_next).performClick();
            }
            // The last next, pressed on row count - 1, stays on that row and toasts; with four
            // rows, next is pressed four times and only the fourth press toasts.
            assertEquals("End of List", ShadowToast.getTextOfLatestToast());
            assertShows(detail, subList, count - 1);
            for (int i = count - 2; i >= 0; i--) {
                detail.findViewById(R.id.btn_previous).performClick();
                assertShows(detail, subList, i);
            }
            detail.findViewById(R.id.btn_previous).performClick();
            // One previous past row 0 toasts and stays on row 0.
            assertEquals("Start of List", ShadowToast.getTextOfLatestToast());
            assertShows(detail, subList, 0);
        }
    }

    /** The detail shows the sub list's row at position, with the text that opening that row shows. */
    private static void assertShows(DetailActivity detail, SubListActivity subList, int position) {
        ListView list = subList.findViewById(R.id.listViewMain);
        assertEquals(list.getItemAtPosition(position), text(detail, R.id.txt_header_title));
        // The expected text comes from opening the same row afresh, so every check starts a second
        // DetailActivity.
        assertEquals(text(Host.tapRow(subList, position, DetailActivity.class), R.id.text_detail), text(detail, R.id.text_detail));
    }

    @Test
    public void homeClosesTheSubListAndTheSection() {
        SubListActivity subList = Host.tapRow(Host.home(), 1, SubListActivity.class);
        DetailActivity detail = Host.tapRow(subList, 2, DetailActivity.class);
        // From a sub list the home button is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_home).getVisibility());
        detail.findViewById(R.id.btn_home).performClick();
        assertTrue(subList.isFinishing());
        // Home finishes both the detail and the sub list beneath it.
        assertTrue(detail.isFinishing());
    }
}

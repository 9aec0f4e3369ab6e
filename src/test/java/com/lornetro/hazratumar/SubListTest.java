/*
 * Robolectric test opening home rows 1 and 2 in turn, each of which leads to a sub-list. Each
 * sub-list must show its header, list exactly its string array's entries in order, and, when its
 * last entry is tapped, start DetailActivity with that entry's text as the "Title" extra.
 */
package com.lornetro.hazratumar;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubListTest {

    @Test
    public void eachSubListShowsItsTitlesAndOpensTheTappedSection() {
        String[] headers = {"During Life of Prophet (PBUH)", "Reign as Caliph"};
        int[] arrays = {R.array.sub_title_during_life, R.array.sub_title_capiph};
        MainActivity main = Host.home();
        // Row 1 pairs with headers[0] and arrays[0], hence row - 1 below.
        for (int row = 1; row <= 2; row++) {
            SubListActivity subList = Host.tapRow(main, row, SubListActivity.class);
            assertEquals(headers[row - 1], Host.text(subList, R.id.txt_header_title));
            ListView list = subList.findViewById(R.id.listViewMain);
            List<Object> titles = new ArrayList<>();
            for (int i = 0; i < list.getCount(); i++) titles.add(list.getItemAtPosition(i));
            assertEquals(Arrays.asList((Object[]) subList.getResources().getStringArray(arrays[row - 1])), titles);

            int last = list.getCount() - 1;
            // A null view is passed; position and id are both the last index.
            list.performItemClick(null, last, last);
            assertEquals(titles.get(last), Host.started(subList, DetailActivity.class).getStringExtra("Title"));
        }
    }
}

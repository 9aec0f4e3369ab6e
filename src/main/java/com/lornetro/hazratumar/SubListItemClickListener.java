/*
 * Turns a tap on one of the first six rows of the sub-list into a launch of DetailActivity,
 * passing that row's entry from the activity's subTitles list as the "Title" extra. The listener
 * keeps its SubListActivity so it can reach both the title list and startActivity, and a tap at
 * position 6 or later matches no case and does nothing.
 */
package com.lornetro.hazratumar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles events when an item is clicked in a list.
 */

class SubListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owning activity, which supplies the subTitles list, the application context for the
     * Intent and the call that starts the next screen.
     */
    final SubListActivity activity;

    SubListItemClickListener(SubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;
        // Each case from 0 to 5 does the same work, so adding a row beyond the sixth needs a new
        // case before a tap on it opens anything.
        switch (position) {

            case 0:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                // The row position indexes subTitles directly, so that list must be in the same
                // order as the visible rows; for example, a tap on row 2 sends subTitles.get(2).
                // The cast needs a String element, or it throws ClassCastException.
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                // Starting through the activity rather than the application context keeps
                // DetailActivity in the activity's own task.
                activity.startActivity(intent);
                break;
            case 1:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                activity.startActivity(intent);
                break;

            case 2:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                activity.startActivity(intent);
                break;
            case 3:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                activity.startActivity(intent);
                break;
            case 4:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                activity.startActivity(intent);
                break;
            case 5:
                // Launch the detail activity
                intent = new Intent(activity.getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra("Title",
                        (String) activity.subTitles.get(position));
                activity.startActivity(intent);
                break;
        }
    }
}

package com.lornetro.hazratumar.helper;

import android.widget.TextView;

/**
 * Holds the text view of a list row.
 */
class ViewHolder {
    /**
     * Set once when the row is inflated and reused each time the row is recycled.
     */
    TextView titleView;
    final ListItemAdapter adapter;

    ViewHolder(ListItemAdapter adapter) {
        this.adapter = adapter;
    }

}

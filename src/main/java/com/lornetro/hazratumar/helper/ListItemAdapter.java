/*
 * Shows a list of text items as rows, one TextView per row. The sayingMode flag chosen at
 * construction picks one of two row layouts and the matching text view id. Rows the ListView hands
 * back for reuse keep their ViewHolder in the view tag, so the view lookup runs only once for each
 * inflated row.
 */
package com.lornetro.hazratumar.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetro.hazratumar.R;

import java.util.List;

/**
 * Adapter that shows titles or sayings in a list.
 */

public class ListItemAdapter extends BaseAdapter {
    Context context;
    List items;
    /**
     * Set once in the constructor, so every row shares one layout and a reused row always has the
     * view that the holder points to.
     */
    boolean sayingMode = false;

    public ListItemAdapter(Context context, List items, boolean sayingMode) {
        this.context = context;
        this.items = items;
        this.sayingMode = sayingMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        // A layout is inflated only when the ListView has no row to reuse; otherwise the existing
        // row and its holder are reused.
        if (convertView == null) {
            if (sayingMode) {
                rowView = mInflater.inflate(R.layout.list_item_saying, null);
            } else {
                rowView = mInflater.inflate(R.layout.list_item_title, null);
            }

            holder = new ViewHolder(this);
            if (sayingMode) {
                holder.titleView = (TextView) rowView.findViewById(R.id.txt_saying);
            } else {
                holder.titleView = (TextView) rowView.findViewById(R.id.txt_list_title);
            }

            // The holder is stored in the tag so a later reuse of this row can skip findViewById.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        // Each item must be a CharSequence, such as a String, or this cast throws
        // ClassCastException.
        holder.titleView.setText((CharSequence) items.get(position));

        return rowView;
    }


}

/*
 * Feeds a list view with the hot-destination entries in the activity's hotDests list. It reads
 * that list on every call rather than keeping a copy, so the activity must call
 * notifyDataSetChanged after replacing it. Each row shows one entry's MenuConciseContent text
 * through a cached view holder.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

class HotDestAdapter extends BaseAdapter {

    final TravelIndexView activity;

    private LayoutInflater inflater;

    public HotDestAdapter(TravelIndexView activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before any data arrives.
        return activity.hotDests == null ? 0 : activity.hotDests.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.hotDests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once for
        // each inflated row.
        HotDestViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.travel_index_type_list_item, null);
            holder = new HotDestViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (HotDestViewHolder) convertView.getTag();
        }
        holder.text.setText(activity.hotDests.get(position).MenuConciseContent);
        return convertView;
    }
}

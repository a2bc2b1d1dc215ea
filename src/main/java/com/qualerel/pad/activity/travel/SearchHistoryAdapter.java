/*
 * Lists saved search keywords from TravelKeySearchActivity.searchHistory. It reads the activity's
 * field on every call, so after the field is reassigned a notifyDataSetChanged shows the new list.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

class SearchHistoryAdapter extends BaseAdapter {
    final TravelKeySearchActivity activity;

    SearchHistoryAdapter(TravelKeySearchActivity travelKeySearchActivity) {
        this.activity = travelKeySearchActivity;
    }

    public String getKeyword(int position) {
        return this.activity.searchHistory.get(position);
    }

    @Override
    public int getCount() {
        // A null history counts as zero rows.
        return this.activity.searchHistory == null ? 0 : this.activity.searchHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the passed-in view is never reused.
        RelativeLayout convertView = (RelativeLayout) this.activity.layoutInflater.inflate(R.layout.search_key_suggest_item, parent, false);
        ((TextView) convertView.findViewById(R.id.keyword_itme)).setText(getKeyword(position));
        // The last row gets clear_bg and every other row suggest_bg. With 4 entries, position 3
        // uses clear_bg.
        if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.clear_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.suggest_bg);
        }
        // Padding is applied after the background, because a background drawable's own padding can
        // replace the view's padding. The value is 15 dp in pixels on each side and none at the
        // top or bottom.
        int padlen = this.activity.getResources().getDimensionPixelSize(R.dimen.default_15);
        convertView.setPadding(padlen, 0, padlen, 0);
        return convertView;
    }
}

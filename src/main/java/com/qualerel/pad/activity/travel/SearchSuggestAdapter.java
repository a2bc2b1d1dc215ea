/*
 * Shows autocomplete suggestions for TravelKeySearchActivity. The row count comes from
 * suggestions, but each row's text comes from recentKeywords at the same position.
 * KeySearchCallback fills both lists from the same response.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelackwObject;

class SearchSuggestAdapter extends BaseAdapter {
    final TravelKeySearchActivity activity;

    SearchSuggestAdapter(TravelKeySearchActivity travelKeySearchActivity) {
        this.activity = travelKeySearchActivity;
    }

    public TravelackwObject getSuggestion(int position) {
        // getItem returns the whole suggestion object, while the visible text is taken from
        // recentKeywords.
        return this.activity.suggestions.get(position);
    }

    @Override
    public int getCount() {
        // A null suggestion list gives zero rows.
        return this.activity.suggestions == null ? 0 : this.activity.suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RelativeLayout convertView = (RelativeLayout) this.activity.layoutInflater.inflate(R.layout.search_key_suggest_item, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.keyword_itme);
        try {
            // If recentKeywords is shorter than suggestions, the row keeps the text from its
            // layout. Any exception is printed and not rethrown, so one row's failure doesn't stop
            // the others being drawn.
            if (this.activity.recentKeywords.size() > position) {
                textView.setText((CharSequence) this.activity.recentKeywords.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last row gets clear_bg and the others suggest_bg, the same rule as the history list.
        if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.clear_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.suggest_bg);
        }
        // Padding is set after the background so the drawable's padding doesn't replace it.
        int padlen = this.activity.getResources().getDimensionPixelSize(R.dimen.default_15);
        convertView.setPadding(padlen, 0, padlen, 0);
        return convertView;
    }
}

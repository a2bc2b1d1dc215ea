/*
 * Handles taps in the search-history list. The last row clears the stored history. Other rows,
 * apart from position 0, open TravelListActivity with the chosen keyword and finish the search
 * screen.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.CommonUtil;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final TravelKeySearchActivity activity;

    SearchHistoryClickListener(TravelKeySearchActivity travelKeySearchActivity) {
        this.activity = travelKeySearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The last row, counted from adapterView, removes the one_search_key preference and
        // commits. It then reloads searchHistory and redraws the list without leaving the screen.
        if (position == adapterView.getCount() - 1) {
            this.activity.shPrefUtils.remove("one_search_key");
            this.activity.shPrefUtils.commit2();
            this.activity.searchHistory = CommonUtil.getHistory("one_search_key");
            this.activity.historyAdapter.notifyDataSetChanged();
            return;
        }
        // Position 0 does nothing. A row at position p sends searchHistory entry p - 1, so
        // position 3 sends entry 2 as keyWord. An empty history starts the activity with no
        // keyWord extra.
        if (position != 0) {
            Intent intent = new Intent(this.activity, TravelListActivity.class);
            Bundle bundle = new Bundle();
            if (!this.activity.searchHistory.isEmpty()) {
                bundle.putString("keyWord", this.activity.searchHistory.get(position - 1));
            }
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}

/*
 * Opens TravelListActivity for a tapped suggestion. The keyword is first saved to the history
 * under one_search_key and searchHistory is reloaded. Then the keyword and city id are passed on
 * and the search screen is finished.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.CommonUtil;

class SearchSuggestClickListener implements AdapterView.OnItemClickListener {
    final TravelKeySearchActivity activity;

    SearchSuggestClickListener(TravelKeySearchActivity travelKeySearchActivity) {
        this.activity = travelKeySearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The 10 given to addToHistory is passed through to CommonUtil. The keyword is saved
        // before the activity starts, so the history is up to date when the search screen opens
        // again.
        CommonUtil.addToHistory("one_search_key", this.activity.recentKeywords.get(position), 10);
        this.activity.searchHistory = CommonUtil.getHistory("one_search_key");
        this.activity.historyAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this.activity, TravelListActivity.class);
        Bundle bundle = new Bundle();
        // keyWord and cityId are read at the same position from recentKeywords and hintKeywords,
        // which relies on KeySearchCallback keeping the two lists aligned.
        bundle.putString("keyWord", this.activity.recentKeywords.get(position));
        bundle.putString("cityId", this.activity.hintKeywords.get(position));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

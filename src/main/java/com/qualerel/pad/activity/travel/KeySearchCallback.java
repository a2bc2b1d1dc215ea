/*
 * Feeds keyword autocomplete results into TravelKeySearchActivity. onSuccess stores the
 * suggestions and fills recentKeywords with each acSw and hintKeywords with each acCId, one pair
 * per index. It then refreshes the result list. onHeader hides that list and shows the header on
 * the error layout. SearchSuggestAdapter and SearchSuggestClickListener read both lists by the
 * same position, so their indexes must stay aligned.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.KeywordAutoCompleteResBody;

class KeySearchCallback extends WebServiceCallbackAdapter {
    final TravelKeySearchActivity activity;

    KeySearchCallback(TravelKeySearchActivity travelKeySearchActivity) {
        this.activity = travelKeySearchActivity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo params) {
        ResponseContent content = jsonResponse.getResponseContent(KeywordAutoCompleteResBody.class);
        KeywordAutoCompleteResBody keywordAutoCompleteResBody = (KeywordAutoCompleteResBody) content.getBody();
        if (keywordAutoCompleteResBody != null) {
            this.activity.suggestions = keywordAutoCompleteResBody.ackwList;
            // A null or empty list shows the no-result message, but processing goes on, so the
            // keyword lists below are still cleared.
            if (this.activity.suggestions == null || this.activity.suggestions.size() < 1) {
                this.activity.errorLayout.showNoResult("\u641c\u7d22\u65e0\u7ed3\u679c");
            }
            // The keyword lists are rebuilt only while the search box holds text. With an empty
            // box they keep their old contents.
            if (!"".equals(this.activity.searchEditText.getText().toString())) {
                // Both lists are cleared together so that index i in recentKeywords always pairs
                // with index i in hintKeywords.
                if (this.activity.recentKeywords != null) {
                    this.activity.recentKeywords.clear();
                    this.activity.hintKeywords.clear();
                }
                // The null test inside the loop condition makes a null suggestion list add
                // nothing.
                for (int i = 0; this.activity.suggestions != null && i < this.activity.suggestions.size(); i++) {
                    this.activity.recentKeywords.add(this.activity.suggestions.get(i).acSw);
                    this.activity.hintKeywords.add(this.activity.suggestions.get(i).acCId);
                }
                if (this.activity.recentKeywords == null || this.activity.recentKeywords.isEmpty()) {
                    this.activity.resultListView.setVisibility(View.GONE);
                } else {
                    this.activity.resultListView.setVisibility(View.VISIBLE);
                }
            }
            // Ends by showing the result list and notifying resultAdapter, so the rows are redrawn
            // from the lists just filled.
            this.activity.resultListView.setVisibility(View.VISIBLE);
            this.activity.resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo params) {
        this.activity.resultListView.setVisibility(View.GONE);
        this.activity.errorLayout.showError(header, null);
    }
}

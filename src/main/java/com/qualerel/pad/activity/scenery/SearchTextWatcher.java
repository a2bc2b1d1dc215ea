/*
 * Sends a suggestion request on each text change in the search box after cancelling the previous
 * request. It shows the suggestion list only while the trimmed text is non-empty.
 */
package com.qualerel.pad.activity.scenery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchSceneryView owner;

    SearchTextWatcher(SearchSceneryView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (owner.request != null) {
            owner.activity.cancelRequest(owner.request);
        }
        String keyWord = s.toString().trim();
        // Text of only spaces trims to empty, so "  " hides the list and sends nothing, while "
        // ab" requests suggestions for "ab".
        if (!"".equals(keyWord)) {
            owner.suggestionList.setVisibility(View.VISIBLE);
            owner.autoComplete(s.toString().trim());
        } else {
            owner.suggestionList.setVisibility(View.GONE);
        }
    }
}

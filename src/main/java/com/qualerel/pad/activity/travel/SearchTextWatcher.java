/*
 * Keeps the key search screen in step with the input: the clear button follows whether any text
 * exists, and non-blank text fetches results and flips the two views passed to
 * setResultVisibility.
 */
package com.qualerel.pad.activity.travel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	public SearchTextWatcher(TravelKeySearchActivity activity) {
		this.activity = activity;
	}

	private final TravelKeySearchActivity activity;

	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
			activity.suggestions.clear();
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Input of only spaces counts as blank here and flips the views back, while
		// afterTextChanged still shows the clear button and keeps the old suggestions, since the
		// raw length is above zero.
		if (!"".equals(s.toString().trim())) {
			activity.getSearchResult(s.toString().trim());
			activity.setResultVisibility(View.GONE,
					View.VISIBLE);
		} else {
			activity.setResultVisibility(View.VISIBLE,
					View.GONE);
		}

	}
}

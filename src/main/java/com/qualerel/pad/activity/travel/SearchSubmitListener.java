/*
 * Submits a keyword search from the editor's search action: the trimmed text is added to the
 * search history, the history list is reloaded, and the travel list screen opens with the keyword
 * while this screen finishes.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.qualerel.pad.util.CommonUtil;

class SearchSubmitListener implements TextView.OnEditorActionListener {
	private final TravelKeySearchActivity activity;

	SearchSubmitListener(TravelKeySearchActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyWord = v.getText().toString().trim();
			// Text that is empty after trimming, such as only spaces, is ignored and the screen
			// stays open.
			if (!TextUtils.isEmpty(keyWord)) {

				CommonUtil.addToHistory("one_search_key", keyWord,
						10);
				activity.searchHistory = CommonUtil
						.getHistory("one_search_key");
				activity.historyAdapter
						.notifyDataSetChanged();
				Intent intent = new Intent(activity,
						TravelListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("keyWord", keyWord);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}

		}
		// Returning false in every case leaves the action marked as not consumed.
		return false;
	}

}

/*
 * Hides the soft keyboard whenever the search box gains or loses focus.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	
	final SearchSceneryView owner;

	SearchFocusListener(SearchSceneryView owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		owner.activity.hideSoftInput();
	}
}

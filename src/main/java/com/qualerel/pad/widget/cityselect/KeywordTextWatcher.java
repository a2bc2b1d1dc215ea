/*
 * Watches the city search box and shows or hides the activity's clear icon; the other two
 * callbacks do nothing.
 */
package com.qualerel.pad.widget.cityselect;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the search box's clear button only while there is text to clear.
 */
class KeywordTextWatcher implements TextWatcher {
	final CitySelectActivity activity;

	KeywordTextWatcher(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so clearing the text by any means hides the icon.
		activity.img_search_clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}

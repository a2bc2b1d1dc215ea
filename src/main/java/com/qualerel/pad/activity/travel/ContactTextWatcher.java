/*
 * Passes every finished edit on to TravelOrderWriteActivity.updateSubmitButton without reading the
 * text or knowing which field changed, so one instance can be added to all three fields.
 */
package com.qualerel.pad.activity.travel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the contact name, mobile and ID card fields and refreshes the submit button's look
 * after each edit.
 */
class ContactTextWatcher implements TextWatcher {

	private final TravelOrderWriteActivity activity;

	ContactTextWatcher(TravelOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		activity.updateSubmitButton();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

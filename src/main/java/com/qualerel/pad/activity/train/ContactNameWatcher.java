/*
 * Passes each finished edit on to TrainOrderWriteActivity.updateSubmitButton without reading the
 * text, so the same instance can be added to several inputs.
 */
package com.qualerel.pad.activity.train;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the contact name and phone inputs of the order form and refreshes the submit button.
 */
class ContactNameWatcher implements TextWatcher {
	final TrainOrderWriteActivity activity;

	ContactNameWatcher(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitButton();
	}
}

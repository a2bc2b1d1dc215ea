/*
 * Passes each finished text edit on to SceneryOrderFillFragment.updateSubmitButton. It ignores
 * which Editable changed, so one instance can serve any number of fields.
 */
package com.qualerel.pad.activity.scenery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches every traveler field of the order form and redraws the submit button after each change.
 */
class TravelerTextWatcher implements TextWatcher {

    final SceneryOrderFillFragment owner;

    TravelerTextWatcher(SceneryOrderFillFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Calls FlightOrderWriteActivity.updateSubmitButton after every edit to the fields this watcher is
 * attached to. The before and during callbacks do nothing.
 */
package com.qualerel.pad.activity.flight;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 联系人姓名或手机号变化时刷新提交按钮的状态
 */
class AddressTextWatcher implements TextWatcher {

    final FlightOrderWriteActivity activity;

    AddressTextWatcher(FlightOrderWriteActivity activity) {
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

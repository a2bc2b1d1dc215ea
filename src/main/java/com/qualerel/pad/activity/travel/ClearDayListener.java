/*
 * Handles the clear button of a day picker. It blanks the row's day text, sets that row's
 * roomCounts slot to 0, resets mobileValid, refreshes the submit button and closes the popup.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ClearDayListener implements View.OnClickListener {
    
    final DayPickerCallback callback;

    ClearDayListener(DayPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dayView.setText("");
        callback.orderActivity.mobileValid = false;
        callback.orderActivity.roomCounts[callback.dayIndex] = 0;
        callback.orderActivity.updateSubmitButton();
        callback.orderActivity.childPicker.dismissWithAnimation();
    }
}

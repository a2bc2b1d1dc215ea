/*
 * Does the same clearing step for rows driven by an ItemDayPickerCallback. It blanks the day text,
 * zeroes the row's roomCounts slot, resets mobileValid, refreshes the submit button and dismisses
 * the popup.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ClearItemDayListener implements View.OnClickListener {
    
    final ItemDayPickerCallback callback;

    ClearItemDayListener(ItemDayPickerCallback callback) {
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

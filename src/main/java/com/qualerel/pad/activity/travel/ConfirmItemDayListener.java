/*
 * Confirms the wheel's day for a row driven by an ItemDayPickerCallback. It sets the row text and
 * use date, marks the row with 1 in roomCounts and closes the popup. It then sets mobileValid once
 * the count of chosen rows equals selectedResources.size() minus the callback's fixedCount.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.widget.datepicker.WheelView;

import java.util.ArrayList;

class ConfirmItemDayListener implements View.OnClickListener {
    
    final ItemDayPickerCallback callback;
    final ArrayList days;
    final WheelView wheel;

    ConfirmItemDayListener(ItemDayPickerCallback callback,
            ArrayList days, WheelView wheel) {
        this.callback = callback;
        this.days = days;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        callback.dayView.setText((String)days.get(wheel.getCurrentItem()));
        // Confirming a row again replaces its date.
        callback.orderActivity.setResourceUseDate(callback.dayView,
                (String)days.get(wheel.getCurrentItem()));
        callback.orderActivity.roomCounts[callback.dayIndex] = 1;
        callback.orderActivity.childPicker.dismissWithAnimation();
        int counter=0;
        for(int day=0;day<callback.orderActivity.selectedResources.size();day++){
            if(callback.orderActivity.roomCounts[day]==1){
                counter+=1;
            }
        }
        // fixedCount comes from the callback's constructor, so each callback carries its own
        // number of rows left out of the count. Example: 5 resources with fixedCount 2 need 3
        // chosen rows.
        if(counter==callback.orderActivity
                .selectedResources.size()-callback.fixedCount){
            callback.orderActivity.mobileValid = true;
            callback.orderActivity.updateSubmitButton();
        }
        
    }
}

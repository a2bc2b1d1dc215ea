/*
 * Confirms the day under the wheel. It writes that day to the row's text view and to the
 * activity's use date, marks the row as chosen with 1 in roomCounts, and closes the popup. It then
 * counts the chosen rows and sets mobileValid once the count reaches selectedResources.size()
 * minus roomSelectedCount.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.widget.datepicker.WheelView;

import java.util.ArrayList;

class ConfirmDayListener implements View.OnClickListener {
    
    final DayPickerCallback callback;
    final ArrayList days;
    final WheelView wheel;

    ConfirmDayListener(DayPickerCallback callback,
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
        // Example: with 4 selected resources and roomSelectedCount 1, three slots must hold 1
        // before mobileValid becomes true. This method never sets it back to false.
        int counter=0;
        for(int day=0;day<callback.orderActivity.selectedResources.size();day++){
            if(callback.orderActivity.roomCounts[day]==1){
                counter+=1;
            }
        }
        if(counter==callback.orderActivity.selectedResources.size()-callback.orderActivity.roomSelectedCount){
            callback.orderActivity.mobileValid = true;
            callback.orderActivity.updateSubmitButton();
        }
        
    }
}

/*
 * Opens the check-in date calendar for TravelOrderWriteActivity. Each tap builds a fresh
 * DropDownPopup and calendar view and stores them in the activity's adultPicker and headerView
 * fields. Prices are loaded through TravelPriceCalendar, and the picked date is routed to
 * CheckInDateSelectedListener.
 */
package com.qualerel.pad.activity.travel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

class CheckInDateClickListener implements View.OnClickListener {

    /**
     * TextView that shows the chosen check-in date; CheckInDateSelectedListener reads and writes
     * it through this listener.
     */
    final TextView dateView;

    final TravelOrderWriteActivity activity;

    CheckInDateClickListener(TravelOrderWriteActivity activity, TextView dateView){
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtil.trackEvent(activity.activity, "c_1004", "ruzhushijian");
        activity.adultPicker = new DropDownPopup(activity.activity);
        activity.headerView = LayoutInflater.from(activity.activity).inflate(R.layout.calendar_picker, null);
        CalendarPickerView calendar = (CalendarPickerView)activity.headerView.findViewById(R.id.calendar_view);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(activity.popupWidth, activity.popupHeight);
        calendar.setLayoutParams(pickerParams);
        // Prices are loaded for the activity's lineId and for the pId of the package at
        // currentIndex, so currentIndex must be a valid index into packages.
        new TravelPriceCalendar(activity.activity,calendar,activity.lineId,
                activity.packages.get(activity.currentIndex).pId,
                activity.adultPicker).setCallback(new CheckInDateSelectedListener(this));
        activity.adultPicker.setContentView(activity.headerView);
        activity.adultPicker.showAsDropDown(activity.findViewById(R.id.lay_create_order));
    }

}

/*
 * Handles a tap on a play-date view of TravelOrderWriteActivity and picks a path by the order's
 * shape. Without a room, a single date view opens a calendar bound to SinglePlayDateListener, and
 * the first of several views opens one bound to MultiPlayDateListener. Later views ask the
 * activity for room tips once the first date is set. With a room, the check-in text must be filled
 * before resource tips are requested, and missing input shows a ConfirmDialog instead.
 */
package com.qualerel.pad.activity.travel;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.dialog.ConfirmDialog;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

class PlayDateClickListener implements View.OnClickListener {

    /**
     * The view this listener was set on; the branches compare it by identity with the activity's
     * resourceTextViews.
     */
    final TextView dateView;

    /**
     * Entry index; MultiPlayDateListener sets roomCounts at this index to 1, and
     * requestResourceTips receives it.
     */
    final int index;

    /**
     * Passed together with index to requestResourceTips.
     */
    final int subIndex;

    final TravelOrderWriteActivity activity;

    PlayDateClickListener(TravelOrderWriteActivity activity, TextView dateView, int index, int subIndex){
        this.activity = activity;
        this.dateView = dateView;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtil.trackEvent(activity.activity, "c_1004", "youwanshijian");
        // hasRoom decides between the calendar paths here and the tip request that depends on
        // roomSelectView.
        if(!activity.hasRoom){
            if(activity.resourceTextViews.size() == 1){
                activity.adultPicker = new DropDownPopup(activity.activity);
                activity.headerView = LayoutInflater.from(activity.activity).inflate(R.layout.calendar_picker, null);
                CalendarPickerView calendar = (CalendarPickerView)activity.headerView.findViewById(R.id.calendar_view);
                LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(activity.popupWidth, activity.popupHeight);
                calendar.setLayoutParams(pickerParams);
                new TravelPriceCalendar(activity.activity,calendar,activity.lineId,
                        activity.packages.get(activity.currentIndex).pId,activity.adultPicker).setCallback(
                        new SinglePlayDateListener(this));
                activity.adultPicker.setContentView(activity.headerView);
                activity.adultPicker.showAsDropDown(activity.findViewById(R.id.lay_create_order));
            }else{
                // This is a reference comparison, so only the exact view at position 0 opens the
                // multi-date calendar.
                if(activity.resourceTextViews.get(0) == dateView){
                    activity.adultPicker = new DropDownPopup(activity.activity);
                    activity.headerView = LayoutInflater.from(activity.activity).inflate(R.layout.calendar_picker, null);
                    CalendarPickerView calendar = (CalendarPickerView)activity.headerView.findViewById(R.id.calendar_view);
                    LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(activity.popupWidth, activity.popupHeight);
                    calendar.setLayoutParams(pickerParams);
                    new TravelPriceCalendar(activity.activity,calendar,activity.lineId,
                            activity.packages.get(activity.currentIndex).pId,activity.adultPicker).setCallback(
                            new MultiPlayDateListener(this));
                    activity.adultPicker.setContentView(activity.headerView);
                    activity.adultPicker.showAsDropDown(activity.findViewById(R.id.lay_create_order));
                } else {
                    // Later dates depend on the first one, so an empty first view stops here with
                    // a dialog that uses the activity's backCallback.
                    if(TextUtils.isEmpty((activity.resourceTextViews.get(0)).getText())){
                        activity.exitDialog = new ConfirmDialog(activity,
                                activity.backCallback,
                                0, "请先选择第一个景点的游玩时间", "确定");
                        activity.exitDialog.showWithGravity(Gravity.CENTER);
                    }else{
                        // The loop starts at 1 because position 0 was handled above; if dateView
                        // is not in the list, no request is sent.
                        for(int i = 1; i < activity.resourceTextViews.size(); i++){
                            if(activity.resourceTextViews.get(i) == dateView){
                                activity.requestRoomTips(dateView, i);
                            }
                        }
                    }
                }
            }
        } else {
            // An empty roomSelectView means no check-in date yet, so the dialog is shown and no
            // request is made.
            if (TextUtils.isEmpty(activity.roomSelectView.getText().toString())) {
                activity.exitDialog = new ConfirmDialog(activity,
                        activity.backCallback,
                        0,
                        "请先输入酒店入住日期",
                        "确定");
                activity.exitDialog.showWithGravity(Gravity.CENTER);
            }else{
                activity.requestResourceTips(dateView, index, subIndex);
            }
        }
    }

}

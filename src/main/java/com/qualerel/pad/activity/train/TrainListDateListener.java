package com.qualerel.pad.activity.train;

import java.util.Calendar;

/**
 * 日期选择回调
 *
 */
class TrainListDateListener implements DateSelectListener {
    final TrainListActivity activity;

    TrainListDateListener(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The date is stored on the activity before the reload, so onDateChanged and later
        // requests see it.
        this.activity.selectedDate = calendar;
        this.activity.onDateChanged(this.activity.selectedDate);
    }
}

package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.util.DateUtils;

import java.util.Calendar;

/**
 * Represents a listener to retrieve train date and refresh user interface.
 * 
 * 
 */
class TrainDetailDateListener implements DateSelectListener {

	final TrainDetailActivity activity;
	
	TrainDetailDateListener(TrainDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSelected(Calendar calendar) {
		// Stores the new date and its formatted start date before refreshing the title and calling
		// reloadSchedule with 0.
		activity.selectedDate = calendar;
		activity.searchData.startDate = DateUtils.formatDate(activity.selectedDate.getTime());
		activity.dateTitleView.setText(activity.getDateTitle());
		TrainDetailActivity.reloadSchedule(activity, 0);
	}
}

/*
 * Receives the day chosen in the calendar popup, stores it as the search view's selectedDate and
 * redraws the date and weekday labels.
 */
package com.qualerel.pad.activity.train;

import java.util.Calendar;

class DatePickedListener implements DateSelectListener {
	final TrainSearchView owner;

	DatePickedListener(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(Calendar date) {
		owner.selectedDate = date;
		owner.setDateView(owner.selectedDate);
	}

}

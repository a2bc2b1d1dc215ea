/*
 * Writes the date chosen in a DatePickerDialog into the activity's calendar and shows it in the
 * birthday field, formatted by the activity's dateFormat.
 */
package com.qualerel.pad.activity.train;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class TravelDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TrainUpdateContactActivity activity;

	TravelDateSetListener(TrainUpdateContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		activity.calendar.set(Calendar.YEAR, year);
		// monthOfYear is 0-based, the same as Calendar.MONTH, so it is set without adjustment.
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DATE, dayOfMonth);
		String strDate = activity.dateFormat.format(activity.calendar.getTime());
		activity.birthdayText.setText(strDate);
	}
}

/*
 * Writes the birthday chosen in the picker into the update-contact activity's shared calendar and
 * shows it in birthdayText. The picker's 0-based month matches Calendar.MONTH, so it is stored as
 * given.
 */
package com.qualerel.pad.activity.flight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 旅客出生日期的对话框监听
 */
class UpdateContactDateSetListener implements DatePickerDialog.OnDateSetListener {

	final FlightUpdateContactActivity activity;

	UpdateContactDateSetListener(FlightUpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, month);
		activity.calendar.set(Calendar.DAY_OF_MONTH, day);
		activity.birthdayText.setText(activity.dateFormat.format(activity.calendar.getTime()));
	}
}

/*
 * Copies the date chosen in the birthday picker into the add-contact activity's shared calendar
 * and shows it in the birthday field through the activity's date format.
 */
package com.qualerel.pad.activity.flight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class AddContactDateSetListener implements DatePickerDialog.OnDateSetListener {

	final FlightAddContactActivity activity;

	AddContactDateSetListener(FlightAddContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.calendar.set(Calendar.YEAR, year);
		// DatePicker months start at 0, like Calendar.MONTH, so the value is stored unchanged.
		activity.calendar.set(Calendar.MONTH, month);
		activity.calendar.set(Calendar.DAY_OF_MONTH, day);
		activity.birthdayTextView.setText(activity.dateFormat.format(activity.calendar.getTime()));

	}

}

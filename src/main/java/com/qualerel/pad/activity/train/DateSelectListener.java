/*
 * Callback through which the calendar view hands the date the user picked back to its host.
 */
package com.qualerel.pad.activity.train;

import java.util.Calendar;

public interface DateSelectListener {
	void onDateSelected(Calendar clickedCalendar);
}

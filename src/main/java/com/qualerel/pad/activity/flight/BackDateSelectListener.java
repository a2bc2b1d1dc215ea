/*
 * Handles the date picked for the return leg: it records the date in the activity and then opens
 * the return-flight list.
 */
package com.qualerel.pad.activity.flight;

import java.util.Calendar;

class BackDateSelectListener
    implements DateSelectListener
{
    final FlightListActivity activity;

    BackDateSelectListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onDateSelected(Calendar calendar)
    {
        // selectedDateString is read right after setSelectedDate, so that call has to run first.
        activity.setSelectedDate(calendar);
        activity.dateText = activity.selectedDateString;
        // Both keys go into backBundle before goToBackList runs, so that the next screen receives
        // them.
        activity.backBundle.putString("backTime", activity.dateText);
        activity.backBundle.putSerializable("backCalendar", calendar);
        activity.goToBackList();
    }
}

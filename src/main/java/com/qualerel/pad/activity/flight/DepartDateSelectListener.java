/*
 * Handles a new outbound date. The picked date becomes the takeoff date and the start calendar.
 * Then the lowest-price strip and the flight list are both reloaded for it.
 */
package com.qualerel.pad.activity.flight;

import java.util.Calendar;

class DepartDateSelectListener
    implements DateSelectListener
{
    final FlightListActivity activity;

    DepartDateSelectListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onDateSelected(Calendar calendar)
    {
        activity.setSelectedDate(calendar);
        activity.flyOffDate = activity.selectedDateString;
        activity.takeoffDate = activity.selectedDateString;
        // The lowest-price reply searches its list for startCalendar's date to place the strip
        // highlight, so it has to be set before loadLowestPriceCalendar.
        activity.startCalendar = calendar;
        activity.pickedCalendar = activity.startCalendar;
        activity.loadLowestPriceCalendar();
        activity.loadFlightPrices();
    }
}

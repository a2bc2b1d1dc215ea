/*
 * Relays a date picked in the calendar to FlightBackListActivity. It updates the selected date
 * through the activity's static helper, copies that value into backFlyOffTime and placeholderText,
 * and stores the calendar. It then requests lowest prices and flight prices, so both use the new
 * date.
 */
package com.qualerel.pad.activity.flight;

import java.util.Calendar;

class DateSelectHandler implements DateSelectListener {

    final FlightBackListActivity activity;

    DateSelectHandler(FlightBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        FlightBackListActivity.updateSelectedDate(activity, calendar);
        activity.backFlyOffTime = activity.selectedDate;
        activity.placeholderText = activity.selectedDate;
        activity.flyDayCalendar = calendar;

        activity.requestLowestPrices();
        activity.requestFlightPrices();
    }

}

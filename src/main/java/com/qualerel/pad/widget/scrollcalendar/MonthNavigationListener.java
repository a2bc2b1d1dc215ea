/*
 * Callback told when the calendar should move one month back or one month forward.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface MonthNavigationListener {

    void onPreviousMonth();

    void onNextMonth();
}

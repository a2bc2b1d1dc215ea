/*
 * Callback that receives a Calendar set to a clicked day; PickerDayClickHandler calls it.
 */
package com.qualerel.pad.widget.scrollcalendar;

import java.util.Calendar;

public interface CalendarChangeListener {
    void onCalendarChanged(Calendar calendar);
}

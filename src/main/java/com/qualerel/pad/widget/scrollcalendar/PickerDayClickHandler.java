/*
 * Turns a day-cell click into picker notifications: the change listener always hears first, then
 * the selection listener only if doSelectDate accepts the date.
 */
package com.qualerel.pad.widget.scrollcalendar;

import java.util.Calendar;
import java.util.Date;

class PickerDayClickHandler implements CellClickListener {
    final CalendarPickerView picker;

    PickerDayClickHandler(CalendarPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onCellClick(MonthCellDescriptor cell) {
        Date clickedDate = cell.getDate();
        Calendar c = Calendar.getInstance();
        c.setTime(cell.getDate());

        if (picker.calendarChangeListener != null) {
            picker.calendarChangeListener.onCalendarChanged(c);
        }
        // Selection is reported only when doSelectDate returns true and a listener is set; the
        // change listener above has already fired either way.
        if (picker.doSelectDate(clickedDate, cell) && picker.dateSelectedListener != null) {
            picker.dateSelectedListener.onDateSelected(clickedDate);
        }
    }
}

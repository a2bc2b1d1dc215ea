/*
 * Holds a CalendarPickerView reference and implements the empty CalendarMarker, adding no
 * behaviour of its own.
 */
package com.qualerel.pad.widget.scrollcalendar;

class CalendarMarkerHandler implements CalendarMarker {
    final CalendarPickerView picker;

    CalendarMarkerHandler(CalendarPickerView picker) {
        this.picker = picker;
    }
}

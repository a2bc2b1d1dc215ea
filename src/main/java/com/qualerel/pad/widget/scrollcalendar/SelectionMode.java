package com.qualerel.pad.widget.scrollcalendar;

/**
 * Defines the type of behavior that a {@link CalendarPickerView} should exhibit with respect to
 * selectable date items.
 */
public enum SelectionMode {
    /**
     * ordinal() follows declaration order, so reordering constants changes ordinal values.
     */
    SINGLE,

    MULTIPLE,

    PERIOD,

    SELECTED_PERIOD
}

/*
 * Lets implementers style a day cell view and report whether cells may be selected.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface CellDecorator {

    void decorateCell(CalendarCellView cellView, MonthCellDescriptor cell);

    boolean isSelectable();
}

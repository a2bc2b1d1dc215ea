/*
 * Callback that receives the descriptor of the calendar cell the user tapped.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface CellClickListener {

    void onCellClick(MonthCellDescriptor cell);
}

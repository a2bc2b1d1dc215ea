/*
 * Holds the display state of one day cell in a month grid: its date, whether it belongs to the
 * shown month, whether it can be picked, whether it is today, and an int value. Everything is
 * fixed at construction except the selected flag, which setSelected changes, and the public
 * highlighted field, which callers write directly.
 */
package com.qualerel.pad.widget.scrollcalendar;

import java.util.Date;

public class MonthCellDescriptor {

    private final Date date;
    private final boolean currentMonth;
    private final boolean selectable;
    private boolean selected;
    private final boolean today;
    private final int value;
    public boolean highlighted;

    /**
     * The constructor is protected, so only this package or subclasses can create descriptors.
     */
    protected MonthCellDescriptor(Date date, boolean currentMonth,
                                  boolean selectable, boolean selected,
                                  boolean today, int value) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.selected = selected;
        this.today = today;
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The debug text lists every field except highlighted.
        return "MonthCellDescriptor{"
                + "date=" + date
                + ", value=" + value
                + ", isCurrentMonth=" + currentMonth
                + ", isSelected=" + selected
                + ", isToday=" + today
                + ", isSelectable=" + selectable
                + '}';
    }
}

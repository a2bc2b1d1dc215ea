/*
 * A ListView with one row per month. init builds, for every month in range, its first day and a
 * grid of MonthCellDescriptor weeks; the adapter, built with this picker, is told of each rebuild
 * or selection through notifyDataSetChanged. Cell clicks go to the PickerDayClickHandler in
 * cellClickListener and may end in doSelectDate, which clears every selected flag and sets one.
 * months and cells grow together, one entry per month, and only init refills them.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.qualerel.pad.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 可上下滚动的日历，每行一个月，从最小日期所在的月到最大日期所在的月。<br>
 * Days from minDate to maxDate, both included, are selectable. A click on a day goes to
 * calendarChangeListener first; doSelectDate then marks it if it is selectable and the look
 * listener allows selection.
 */
public class CalendarPickerView extends ListView {
    /**
     * The first day of each month shown, at midnight.
     */
    final List<Calendar> months = new ArrayList<Calendar>();
    /**
     * For each month its weeks, each a list of seven cells starting on Sunday.
     */
    final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<List<List<MonthCellDescriptor>>>();
    final List<CellDecorator> decorators = new ArrayList<CellDecorator>();
    final CellClickListener cellClickListener = new PickerDayClickHandler(this);
    /**
     * Taken once at construction, so a picker kept past midnight still marks the earlier day as
     * today.
     */
    final Calendar today = Calendar.getInstance();
    int dividerColor;
    int dayBackgroundResId = R.drawable.calendar_cell_bg;
    CellDecorator cellLookListener;
    CalendarChangeListener calendarChangeListener;
    OnDateSelectedListener dateSelectedListener;
    private final MonthAdapter adapter;
    private Calendar minCal;
    private Calendar maxCal;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerColor = getResources().getColor(R.color.color_e9e9e9);
        adapter = new MonthAdapter(this);
        // No list divider between months; MonthView draws its own line above each week in
        // dividerColor.
        setDivider(null);
        setAdapter(adapter);
    }

    public void setCellClickListener(CalendarChangeListener listener) {
        calendarChangeListener = listener;
    }

    public void setCellLookListener(CellDecorator listener) {
        cellLookListener = listener;
    }

    /**
     * Shows the months from minDate's to maxDate's, marks selectedDate when it lies between them,
     * and scrolls to its month. Calling it again rebuilds every month, so new prices show.
     */
    public void init(Date selectedDate, Date minDate, Date maxDate) {
        // Cut to midnight, like the day cells, so comparisons go by date alone; a maxDate at 18:30
        // still lets that day be selected.
        minCal = startOfDay(minDate);
        maxCal = startOfDay(maxDate);
        Calendar selected = startOfDay(selectedDate);

        months.clear();
        cells.clear();
        // Stays 0 when selectedDate's month is out of range, so the list then scrolls to the first
        // month.
        int selectedIndex = 0;
        Calendar month = (Calendar) minCal.clone();
        // Starts on the 1st of minDate's month, so that month is included even when minDate falls
        // later in it.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Adds month starts up to maxCal; with minDate in month 3 and maxDate in month 5 it adds
        // months 3, 4 and 5 and stops at month 6. If maxDate lies before minDate's month, the list
        // stays empty.
        while (!month.after(maxCal)) {
            if (month.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == selected.get(Calendar.MONTH)) {
                selectedIndex = months.size();
            }
            // Cloned because month is advanced in place; adding it directly would make every entry
            // the same object.
            months.add((Calendar) month.clone());
            cells.add(getMonthCells(month, selected));
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        // Posted, so the scroll runs on a later pass of the main thread, after the data change has
        // reached the list.
        post(new ScrollToPositionTask(this, selectedIndex));
    }

    private List<List<MonthCellDescriptor>> getMonthCells(Calendar month, Calendar selectedDay) {
        List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
        Calendar day = (Calendar) month.clone();
        // Backs up to the Sunday on or before the 1st; DAY_OF_WEEK runs from 1 (Sunday) to 7, so a
        // 1st on a Wednesday (4) moves back 3 days.
        day.add(Calendar.DATE, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // Adds whole weeks until the next week would start outside the month, giving 4 to 6 rows;
        // days of the neighbouring months are kept but marked not current.
        do {
            List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
            for (int i = 0; i < 7; i++) {
                boolean currentMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                // Selectable only inside its own month and from minCal to maxCal, both included.
                boolean selectable = currentMonth && !day.before(minCal) && !day.after(maxCal);
                // Depends on selectable, so a selectedDate out of range marks nothing.
                boolean selected = selectable && sameDay(day, selectedDay);
                // getTime makes a new Date on each call, so every descriptor holds its own.
                week.add(new MonthCellDescriptor(day.getTime(), currentMonth, selectable, selected,
                        sameDay(day, today), day.get(Calendar.DAY_OF_MONTH)));
                day.add(Calendar.DATE, 1);
            }
            weeks.add(week);
        } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
        return weeks;
    }

    /**
     * Marks the clicked day as the one selected date. Returns false, and changes nothing, when
     * the day is outside the range or the look listener allows no selection.
     */
    boolean doSelectDate(Date date, MonthCellDescriptor cell) {
        Calendar day = startOfDay(date);
        // The range is checked again here, and a look listener whose isSelectable is false turns
        // all selection off.
        if (day.before(minCal) || day.after(maxCal) || (cellLookListener != null && !cellLookListener.isSelectable())) {
            return false;
        }
        // Clears every cell in every month, so after a true return exactly one day is selected.
        for (List<List<MonthCellDescriptor>> month : cells) {
            for (List<MonthCellDescriptor> week : month) {
                for (MonthCellDescriptor other : week) {
                    other.setSelected(false);
                }
            }
        }
        // Marked after the clear, so it stays selected even though the loop cleared it as well.
        cell.setSelected(true);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Uses the default time zone, so the day kept is the date's day in that zone.
     */
    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year plus day of year identifies a date, so the time of day doesn't matter.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

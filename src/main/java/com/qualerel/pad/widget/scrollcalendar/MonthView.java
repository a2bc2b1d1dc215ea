/*
 * One row of the picker. create builds a title, a weekday header starting on Sunday and an empty
 * week container, and init fills that container with a divider and a row of CalendarCellView for
 * each week. Each cell keeps its MonthCellDescriptor as its tag, and onClick hands that descriptor
 * to the CellClickListener given to create. create must run before init, since init uses the
 * title, container, divider color and background that create sets up.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 一个月的日历：标题、星期行，再是每周一行的日期格子（周日在前）。
 */
public class MonthView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by MonthAdapter once init has filled the cells.
     */
    boolean initialized;
    private TextView title;
    private LinearLayout weeks;
    private CellDecorator cellLookListener;
    private List<CellDecorator> decorators;
    private CellClickListener cellClickListener;
    private int dividerColor;
    private int dayBackgroundResId;

    public MonthView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    static MonthView create(CalendarPickerView picker, LayoutInflater inflater, List<CellDecorator> decorators,
                            CellClickListener cellClickListener, Calendar today, int dividerColor, int dayBackgroundResId) {
        Context context = inflater.getContext();
        MonthView view = new MonthView(context);
        view.decorators = decorators;
        view.cellClickListener = cellClickListener;
        view.dividerColor = dividerColor;
        view.dayBackgroundResId = dayBackgroundResId;

        // 8dp in pixels, used for the title's top and bottom padding.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.title = new TextView(context);
        view.title.setGravity(Gravity.CENTER);
        view.title.setTextColor(Color.BLACK);
        view.title.setPadding(0, padding, 0, padding);
        view.addView(view.title);

        // 星期行：周日 … 周六
        LinearLayout weekdays = new LinearLayout(context);
        // Weekday names are formatted in the Chinese locale, as the title in init is.
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.CHINA);
        // Cloned, so setting the weekday leaves the caller's Calendar unchanged.
        Calendar day = (Calendar) today.clone();
        for (int i = 0; i < 7; i++) {
            // Steps through today's week from Sunday to Saturday; only the weekday name is used,
            // so the week chosen does not matter.
            day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY + i);
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            label.setText(weekdayFormat.format(day.getTime()));
            // Width 0 with weight 1 splits the row into seven equal columns, the same split the
            // day rows use.
            weekdays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        view.addView(weekdays);

        view.weeks = new LinearLayout(context);
        view.weeks.setOrientation(LinearLayout.VERTICAL);
        view.addView(view.weeks);
        return view;
    }

    public void setCellLookListener(CellDecorator cellLookListener) {
        this.cellLookListener = cellLookListener;
    }

    /**
     * Lays out the month's weeks. Each cell first shows its own day and states, then the look
     * listener and the decorators restyle it.
     */
    public void init(Calendar month, List<List<MonthCellDescriptor>> monthCells) {
        Context context = getContext();
        // The pattern gives the year and the month number without a leading zero.
        title.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
        // Cleared first, so calling init again on the same view replaces the weeks instead of
        // adding to them.
        weeks.removeAllViews();
        // 48dp in pixels, the minimum height of a day cell.
        int cellHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (List<MonthCellDescriptor> week : monthCells) {
            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);
            // A 1px line above every week, the first one included.
            weeks.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

            LinearLayout row = new LinearLayout(context);
            for (MonthCellDescriptor cell : week) {
                CalendarCellView cellView = new CalendarCellView(context);
                cellView.setGravity(Gravity.CENTER);
                cellView.setMinHeight(cellHeight);
                cellView.setBackgroundResource(dayBackgroundResId);
                cellView.setOnClickListener(this);
                cellView.setTag(cell);
                cellView.setText(Integer.toString(cell.getValue()));
                // Days of other months are INVISIBLE rather than GONE, so they keep their column
                // and the month's days stay under the right weekday.
                cellView.setVisibility(cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
                // setEnabled drives the framework's enabled state and setSelectable the custom
                // one; the background can use both.
                cellView.setEnabled(cell.isSelectable());
                cellView.setSelectable(cell.isSelectable());
                cellView.setSelected(cell.isSelected());
                cellView.setCurrentMonth(cell.isCurrentMonth());
                cellView.setToday(cell.isToday());
                // Runs after the default setup, so the look listener and then each decorator in
                // turn can override text, states or background.
                if (cellLookListener != null) {
                    cellLookListener.decorateCell(cellView, cell);
                }
                for (CellDecorator decorator : decorators) {
                    decorator.decorateCell(cellView, cell);
                }
                row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            weeks.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // A disabled or invisible cell gets no clicks, so only selectable days reach here unless a
        // decorator enables a cell again.
        cellClickListener.onCellClick((MonthCellDescriptor) v.getTag());
    }
}

/*
 * Checks under Robolectric that CalendarPickerView, set up with a selected day and a minimum and
 * maximum date, builds one month per month in the range. Only days from the minimum to the maximum
 * are enabled, a click moves the single selection and reports the day to the cell click listener,
 * and doSelectDate refuses a day out of range. Helpers build exact dates and find a month view's
 * cell by searching the view tree.
 */
package com.qualerel.pad.widget.scrollcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarPickerViewTest {

    @Test
    public void onlyDaysFromMinToMaxAreSelectableAndAClickSelectsOne() {
        // The view is built as from layout XML, with an empty attribute set made by Robolectric.
        CalendarPickerView picker = new CalendarPickerView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        List<Calendar> clicked = new ArrayList<Calendar>();
        picker.setCellClickListener(clicked::add);
        // min and max carry a time of day; the days themselves count, both ends included.
        picker.init(date(2025, Calendar.JANUARY, 15, 0), date(2025, Calendar.JANUARY, 10, 9),
                date(2025, Calendar.FEBRUARY, 20, 9));

        // From 10 January to 20 February covers two months, so there are two entries.
        assertEquals(2, picker.months.size());
        View january = picker.getAdapter().getView(0, null, picker);
        View february = picker.getAdapter().getView(1, null, picker);
        // Day 9 is before the minimum and 21 is after the maximum; the 9:00 time of the maximum
        // still lets 20 February count.
        assertFalse(cell(january, 9).isEnabled());
        assertTrue(cell(january, 10).isEnabled());
        assertTrue(cell(february, 20).isEnabled());
        assertFalse(cell(february, 21).isEnabled());
        assertTrue(cell(january, 15).isSelected());

        // After the click, the selection is read from the descriptors, the model behind the cells;
        // 15 is cleared, so only one day is selected at a time.
        cell(january, 10).performClick();
        assertEquals(10, clicked.get(0).get(Calendar.DAY_OF_MONTH));
        assertTrue(descriptor(january, 10).isSelected());
        assertFalse(descriptor(january, 15).isSelected());

        MonthCellDescriptor outside = descriptor(january, 9);
        // A day out of range returns false and leaves its descriptor unselected.
        assertFalse(picker.doSelectDate(outside.getDate(), outside));
        assertFalse(outside.isSelected());
    }

    /**
     * clear() sets seconds and milliseconds to zero, so only the given year, month (from 0), day
     * and hour are set.
     */
    private static java.util.Date date(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTime();
    }

    private static MonthCellDescriptor descriptor(View month, int day) {
        return (MonthCellDescriptor) cell(month, day).getTag();
    }

    /**
     * The search is depth-first through the view tree and returns the first cell of the shown
     * month with that day number. Cells whose descriptor is not of the current month are skipped,
     * and it gives null when no cell matches.
     */
    private static CalendarCellView cell(View view, int day) {
        if (view instanceof CalendarCellView) {
            MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
            return cell.isCurrentMonth() && cell.getValue() == day ? (CalendarCellView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

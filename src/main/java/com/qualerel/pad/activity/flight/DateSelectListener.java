/*
 * Declares a single callback that receives a date the user picked, as a Calendar.
 */
package com.qualerel.pad.activity.flight;

import java.util.Calendar;

public interface DateSelectListener {
    void onDateSelected(Calendar selectedDate);
}

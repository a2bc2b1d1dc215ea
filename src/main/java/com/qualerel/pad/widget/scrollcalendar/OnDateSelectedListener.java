package com.qualerel.pad.widget.scrollcalendar;

import java.util.Date;

public interface OnDateSelectedListener {

    /**
     * Called only after doSelectDate accepts a clicked date.
     */
    void onDateSelected(Date date);
}

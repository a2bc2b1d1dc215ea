/*
 * Caches a mail-option row's check box and description view; MailOptionAdapter stores it as the
 * row's tag so recycled rows skip findViewById.
 */
package com.qualerel.pad.activity.flight;

import android.widget.CheckBox;
import android.widget.TextView;

class MailOptionViewHolder {
    CheckBox checkBox;
    TextView descView;

    final FlightOrderWriteActivity activity;

    MailOptionViewHolder(FlightOrderWriteActivity flightorderwriteactivity) {
        activity = flightorderwriteactivity;
    }
}

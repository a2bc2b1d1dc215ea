package com.qualerel.pad.activity.flight;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder kept as the view tag; PassengerSelectClickListener reads nameView and certView from
 * it.
 */
class PassengerViewHolder {
    ImageView icon;
    CheckBox checkBox;
    TextView nameView;
    TextView certView;

    final FlightOrderWriteActivity activity;

    PassengerViewHolder(FlightOrderWriteActivity flightorderwriteactivity) {
        activity = flightorderwriteactivity;
    }

}

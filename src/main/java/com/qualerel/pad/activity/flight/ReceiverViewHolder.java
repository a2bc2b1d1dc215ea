/*
 * Holds the child views of one receiver row so that ReceiverListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.qualerel.pad.activity.flight;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ReceiverViewHolder {

    final FlightOrderWriteActivity activity;
    ImageView icon;
    TextView nameText;
    TextView addressText;
    CheckBox checkBox;

    ReceiverViewHolder(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }
}

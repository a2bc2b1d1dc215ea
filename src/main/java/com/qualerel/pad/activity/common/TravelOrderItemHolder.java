/*
 * Keeps the five text views of one travel order row, found once when the row is built.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

final class TravelOrderItemHolder {

    TextView titleView;

    TextView statusView;

    TextView createTimeView;

    TextView startTimeView;

    TextView amountView;

    final TravelOrderListFragment owner;

    TravelOrderItemHolder(TravelOrderListFragment owner) {
        this.owner = owner;
    }

}

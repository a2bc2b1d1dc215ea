/*
 * Holds the title, status, time and amount text views of one train order row, with its fragment.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

class OrderListViewHolder {

    TextView titleView;
    TextView statusView;
    TextView timeView;
    TextView amountView;

    final TrainOrderListFragment owner;

    OrderListViewHolder(TrainOrderListFragment owner) {
        this.owner = owner;
    }

}

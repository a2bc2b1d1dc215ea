/*
 * Holds the four text views of one OrderItemView, so bind() can set them without searching the row
 * again.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

final class OrderItemViewHolder
{
    TextView statusView;
    TextView titleView;
    TextView dateView;
    TextView priceView;
    final FlightOrderListFragment owner;

    OrderItemViewHolder(FlightOrderListFragment owner)
    {
        this.owner = owner;
    }
}

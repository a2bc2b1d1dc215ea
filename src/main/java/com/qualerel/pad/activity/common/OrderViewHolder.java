/*
 * A plain holder of four text views and the owning fragment, with no behavior of its own.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

class OrderViewHolder {
	TextView titleView;
	TextView statusView;
	TextView createTimeView;
	TextView amountView;
	final OrderListFragment owner;

	OrderViewHolder(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}
}

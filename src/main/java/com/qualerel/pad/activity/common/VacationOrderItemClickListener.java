/*
 * Opens VacationOrderDetailActivity for the tapped row of OrderListFragment's order list. It reads
 * the order straight from the fragment's displayedOrders.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.vacation.VacationOrderDetailActivity;

class VacationOrderItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The fragment's getActivity() must return a BaseActivity, since it is cast without a check
	 * before the detail screen is started.
	 */
	final OrderListFragment owner;

	VacationOrderItemClickListener(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// The click position indexes displayedOrders directly. This relies on the adapter showing
		// exactly that list in the same order. The detail screen gets the order id and serial id.
		VacationOrderDetailActivity.startActivityForDetail((BaseActivity)this.owner.getActivity(), this.owner.displayedOrders.get(paramInt).orderId, this.owner.displayedOrders.get(paramInt).orderSerialId);
	}
}

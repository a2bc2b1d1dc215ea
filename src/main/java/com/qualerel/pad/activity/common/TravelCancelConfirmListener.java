/*
 * Routes the cancel-order dialog's button tags to the fragment: the right button calls
 * cancelOrder, and the left one shows a toast.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * Only BTN_RIGHT sends the cancel request, BTN_LEFT just shows a toast, and any other tag is
 * ignored.
 */
class TravelCancelConfirmListener implements ButtonClickListener {
	final OrderTravelDetailFragment owner;
	
	TravelCancelConfirmListener(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}
	@Override
	public void onButtonClick(String tag) {
		// tag must not be null, and the matching is exact and case-sensitive.
		if (tag.equals("BTN_LEFT")) {
			ToastUtil.showToast("不取消订单", owner.getActivity());
		} else if (tag.equals("BTN_RIGHT")) {
			owner.cancelOrder();
		}
	}
}

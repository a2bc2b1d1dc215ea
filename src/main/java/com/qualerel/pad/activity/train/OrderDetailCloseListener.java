/*
 * Finishes the order detail activity when the attached order action reports success, the same as
 * the back listener does.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.helper.OrderActionListener;

class OrderDetailCloseListener implements OrderActionListener {
	final TrainOrderDetailActivity owner;

	OrderDetailCloseListener(TrainOrderDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.finish();
	}
}

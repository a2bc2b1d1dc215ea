/*
 * A pull on the order detail screen reloads the order. OrderDetailCallback later ends the refresh,
 * and this method returns false right after starting the reload.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.pull.PullRefreshListener;

class OrderDetailRefreshListener implements PullRefreshListener {
	final TrainOrderDetailActivity owner;

	OrderDetailRefreshListener(TrainOrderDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRefresh(int currentPageIndex) {
		owner.loadOrderDetail();
		return false;
	}
}

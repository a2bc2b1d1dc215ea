/*
 * Switches the order list between the ongoing tab at index 0 and the finished tab at index 1. Each
 * branch sets showCompleted and the selected tab. It then shows a copy of that tab's cached
 * orders, or, if the cache is empty, shows the loading view and requests the list so that the
 * callback fills the newly active cache.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.activity.train.entity.order.OrderCombObject;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;

import java.util.ArrayList;

class OrderTabSelectListener implements OnTabSelectedListener {
	final OrderListFragment owner;

	OrderTabSelectListener(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}

	@Override
	public void onTabSelected(int paramInt) {
		// Runs for every index, so paging restarts from page 1 after any tab selection, before a
		// tab's request is sent.
		this.owner.currentPage = 1;
		switch (paramInt) {
		case 0:
			this.owner.showCompleted = false;
			this.owner.listView.setCurrentBottomAutoRefreshAble(true);
			this.owner.tabBar.setSelectedIndex(0);
			// A non-empty cache is reused without a request, so returning to a tab shows the
			// orders that were loaded before.
			if (!this.owner.ongoingOrders.isEmpty()) {
				this.owner.listView.setVisibility(View.VISIBLE);
				this.owner.loadingLayout.setVisibility(View.GONE);
				this.owner.errorLayout.setVisibility(View.GONE);
				this.owner.displayedOrders = ((ArrayList<OrderCombObject>)this.owner.ongoingOrders.clone());
				this.owner.listAdapter.notifyDataSetChanged();
				break;
			}

			this.owner.listView.setVisibility(View.GONE);
			this.owner.loadingLayout.setVisibility(View.VISIBLE);
			this.owner.errorLayout.setVisibility(View.GONE);
			// The request asks for page 1, because currentPage was reset above.
			this.owner.requestOrderList();
			break;

		case 1:
			this.owner.showCompleted = true;
			this.owner.listView.setCurrentBottomAutoRefreshAble(true);
			this.owner.tabBar.setSelectedIndex(1);
			if (!this.owner.completedOrders.isEmpty()) {
				this.owner.listView.setVisibility(View.VISIBLE);
				this.owner.loadingLayout.setVisibility(View.GONE);
				this.owner.errorLayout.setVisibility(View.GONE);
				this.owner.displayedOrders = ((ArrayList<OrderCombObject>)this.owner.completedOrders.clone());
				this.owner.listAdapter.notifyDataSetChanged();
				break;
			}

			this.owner.listView.setVisibility(View.GONE);
			this.owner.loadingLayout.setVisibility(View.VISIBLE);
			this.owner.errorLayout.setVisibility(View.GONE);
			this.owner.requestOrderList();
			break;
		}
	}
}

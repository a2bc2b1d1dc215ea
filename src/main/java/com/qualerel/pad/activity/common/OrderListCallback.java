/*
 * Handles the order-list response for OrderListFragment. On success it records the page numbers
 * and sorts each returned order into the ongoing or finished cache, but only for the active tab.
 * It then replaces the displayed list with a copy of that cache and shows either the list or the
 * no-orders page. A header error hides the list and shows the error page instead.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.order.GetOrderListInfoResBody;
import com.qualerel.pad.activity.train.entity.order.OrderCombObject;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

import java.util.ArrayList;

class OrderListCallback extends WebServiceCallbackAdapter {
	final OrderListFragment owner;

	OrderListCallback(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}

	@Override
	public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
		ResponseContent localResponseContent = paramJsonResponse
				.getResponseContent(GetOrderListInfoResBody.class);
		// A null content or body leaves every view as it was, including the loading view.
		if (localResponseContent != null) {
			GetOrderListInfoResBody localGetOrderListInfoResBody = (GetOrderListInfoResBody) localResponseContent
					.getBody();
			ArrayList localArrayList = new ArrayList();
			if (localGetOrderListInfoResBody != null) {
				// A missing or empty order list shows the no-result page and leaves the caches and
				// page numbers untouched.
				if (localGetOrderListInfoResBody.orderListAll != null && !localGetOrderListInfoResBody.orderListAll.isEmpty()) {
					localArrayList.addAll(localGetOrderListInfoResBody.orderListAll);
					this.owner.parsePageInfo(localResponseContent);

					// The three listed statuses count as finished and any other status as ongoing.
					// An order goes only into the cache of the active tab, and ArrayList.contains,
					// which uses equals, skips an order that a repeated page delivers again.
					for(OrderCombObject orderObject : (ArrayList<OrderCombObject>)localArrayList){
						if (!("已取消".equals(orderObject.orderStatus)
								|| "已出游".equals(orderObject.orderStatus) || "已退款"
									.equals(orderObject.orderStatus))) {
							if ((!this.owner.showCompleted) && (!this.owner.ongoingOrders.contains(orderObject))) {
								this.owner.ongoingOrders.add(orderObject);
							}
						} else if (this.owner.showCompleted) {
							if (!this.owner.completedOrders.contains(orderObject))
								this.owner.completedOrders.add(orderObject);
						}

					}
					if (!this.owner.displayedOrders.isEmpty()) {
						this.owner.displayedOrders.clear();
					}
					// The displayed list becomes a shallow copy of the active cache, so later
					// additions to the cache stay hidden until it is copied again here or in
					// OrderTabSelectListener.
					if (this.owner.showCompleted)
						this.owner.displayedOrders = ((ArrayList<OrderCombObject>)this.owner.completedOrders.clone());
					else
						this.owner.displayedOrders = ((ArrayList<OrderCombObject>)this.owner.ongoingOrders.clone());
						
					// This can be empty even when the page held orders, for example on the
					// finished tab when every returned order is still ongoing.
					if (this.owner.displayedOrders.isEmpty()) {
						this.owner.listView.setVisibility(View.GONE);
						this.owner.loadingLayout.setVisibility(View.GONE);
						this.owner.emptyLayout.setVisibility(View.VISIBLE);
						this.owner.errorLayout.setVisibility(View.VISIBLE);
						this.owner.errorLayout.showNoResult("无订单");
					} else {
						this.owner.listView.setVisibility(View.VISIBLE);
						this.owner.loadingLayout.setVisibility(View.GONE);
						this.owner.emptyLayout.setVisibility(View.GONE);
						this.owner.listAdapter.notifyDataSetChanged();
						this.owner.listView.onRefreshComplete();
					}
				} else {
					this.owner.loadingLayout.setVisibility(View.GONE);
					this.owner.emptyLayout.setVisibility(View.VISIBLE);
					this.owner.errorLayout.showNoResult("木有结果，再找找看");
					this.owner.listView.onRefreshComplete();
				}
			}
		}
	}

	@Override
	public void onHeader(ResponseContent.Header paramHeader, RequestInfo paramRequestInfo) {
		super.onHeader(paramHeader, paramRequestInfo);
		this.owner.loadingLayout.setVisibility(View.GONE);
		this.owner.listView.setVisibility(View.GONE);
		this.owner.emptyLayout.setVisibility(View.VISIBLE);
		this.owner.errorLayout.setVisibility(View.VISIBLE);
		this.owner.errorLayout.showError(paramHeader, null);
	}
}

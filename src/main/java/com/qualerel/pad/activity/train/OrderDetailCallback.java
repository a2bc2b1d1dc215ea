/*
 * Receives the order detail reply. On success it ends any pull-to-refresh, stores the reply body
 * as the activity's orderDetail and redraws the order. On a header reply it also ends the refresh
 * before the base class handles the header.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class OrderDetailCallback extends WebServiceCallbackAdapter {
	final TrainOrderDetailActivity owner;

	OrderDetailCallback(TrainOrderDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse json, RequestInfo request) {
		// A pull-to-refresh ends with the reply.
		owner.refreshView.onRefreshComplete();
		owner.orderDetail = json
				.getResponseContent(OrderDetailObject.class).getBody();
		owner.fillOrderInfo();
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo request) {
		// Stops the refresh indicator on this path as well, so it is cleared whichever callback
		// the reply reaches.
		owner.refreshView.onRefreshComplete();
		super.onHeader(header, request);
	}
}

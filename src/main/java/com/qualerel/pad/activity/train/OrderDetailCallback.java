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
		// The pay button gets its listener only after orderDetail is set, so paying cannot start
		// before the details load.
		owner.loadingHelper.hideLoading();
		owner.orderDetail = json
				.getResponseContent(OrderDetailObject.class).getBody();
		owner.payButton.setOnClickListener(owner);
		owner.bindOrderDetail();
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo request) {
		owner.loadingHelper.hideLoading();
		super.onHeader(header, request);
	}
}

/*
 * Handles the order-detail request of the detail activity and switches among its views: the scroll
 * view with the order, the loading content layout and the error container. Success stores the body
 * on the activity and shows the scroll view. A header error shows the error container with the
 * header's message, and cancellation is left to the base adapter.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;

/**
 * notice 获取订单的详细信息回调函数
 * 
 */
class OrderDetailResponseHandler extends WebServiceCallbackAdapter {

	final FlightOrderDetailActivity activity;
	
	OrderDetailResponseHandler(FlightOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}
	
	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		ResponseContent responseContent = response.getResponseContent(GetFlightOrderDetailResBody.class);
		// With null content nothing changes, so whatever view was showing stays on screen.
		if(null != responseContent){
			activity.orderDetailResBody = (GetFlightOrderDetailResBody) responseContent.getBody();
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
			activity.loadErrLayout.setVisibility(View.GONE);
			activity.errorContainer.setVisibility(View.GONE);
			// The views switch even when the body is null; initData, which reads
			// orderDetailResBody, runs only when the body is set.
			if(activity.orderDetailResBody != null){
				activity.initData();
			}
		}
	}

	@Override
	public void onHeader(final ResponseContent.Header originalHeader, RequestInfo originalRequest) {
		super.onHeader(originalHeader, originalRequest);
		activity.errorContainer.setVisibility(View.VISIBLE);
		activity.scrollView.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.loadErrLayout.showError(originalHeader, null);
	}

}

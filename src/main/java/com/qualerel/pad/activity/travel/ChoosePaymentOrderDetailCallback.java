/*
 * Handles the order detail reply for TravelChoosePaymentActivity. The body is saved to orderDetail
 * and shown, and the same reply then starts the order state track request. The track load
 * therefore always follows a successful detail load and never a header-level reply.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;

class ChoosePaymentOrderDetailCallback extends WebServiceCallbackAdapter {
	/**
	 * The screen whose orderDetail field, detail display and track request this reply drives.
	 */
	private final TravelChoosePaymentActivity activity;

	ChoosePaymentOrderDetailCallback(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {

		ResponseContent content = response
				.getResponseContent(GetSelfTripOrderDetailResBody.class);
		// The body is stored on the activity before it is displayed.
		activity.orderDetail = (GetSelfTripOrderDetailResBody) content.getBody();
		activity.showOrderDetail(activity.orderDetail);

		// The response is parsed a second time for the track request instead of reusing content.
		activity.requestOrderStateTrack(response
				.getResponseContent(GetSelfTripOrderDetailResBody.class));

	}

	/**
	 * Header-level replies get only the base handling, and orderDetail is not updated.
	 */
	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		super.onHeader(header, mRequestInfo);
	}

}

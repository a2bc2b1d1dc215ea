/*
 * Shows the order's state history once the detail reply has arrived, and in both outcomes ends the
 * loading phase. The content scroll and detail container become visible, the payment section
 * follows the payStatus set by OrderDetailResponseHandler, and both loading views are hidden. A
 * header-level reply skips the history and hides the expand bar instead.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;

class OrderStateTrackResponseHandler extends WebServiceCallbackAdapter {

	final OrderTravelDetailFragment owner;
	
	OrderStateTrackResponseHandler(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent<GetSelfTripOrderStateTrackResBody> response = jsonResponse
				.getResponseContent(GetSelfTripOrderStateTrackResBody.class);
		// Replaces the empty body the fragment starts with.
		owner.orderStateTrack = response.getBody();
		owner.showOrderStateTrack(response);
		owner.contentScroll.setVisibility(View.VISIBLE);
		owner.detailContainer.setVisibility(View.VISIBLE);
		// payStatus is 1 only for the two statuses awaiting payment, so the payment section
		// appears just for those.
		if (owner.payStatus == 1) {
			owner.paymentInfoContainer.setVisibility(View.VISIBLE);
		} else {
			owner.paymentInfoContainer.setVisibility(View.GONE);
		}
		owner.loadingContainer.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// With no history to show, the expand bar is hidden so it cannot be opened onto an empty
		// list.
		owner.expandToggleLayout.setVisibility(View.GONE);
		owner.contentScroll.setVisibility(View.VISIBLE);
		owner.detailContainer.setVisibility(View.VISIBLE);
		if (owner.payStatus == 1) {
			owner.paymentInfoContainer.setVisibility(View.VISIBLE);
		} else {
			owner.paymentInfoContainer.setVisibility(View.GONE);
		}
		owner.loadingContainer.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
	}

}

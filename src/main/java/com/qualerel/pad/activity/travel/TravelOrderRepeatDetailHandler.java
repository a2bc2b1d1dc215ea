/*
 * Receives the self-trip order detail, stores the parsed response and its body on
 * TravelOrderRepeatActivity, fills the detail view, and then asks for the order's state track.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;

class TravelOrderRepeatDetailHandler extends WebServiceCallbackAdapter {

    final TravelOrderRepeatActivity activity;

    TravelOrderRepeatDetailHandler(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(JsonResponse response, RequestInfo info) {
		activity.orderDetailResponse = response.getResponseContent(GetSelfTripOrderDetailResBody.class);
		activity.orderDetail = activity.orderDetailResponse.getBody();
		activity.fillOrderDetail(activity.orderDetail);
		// The track request runs only after fillOrderDetail. It receives a second parse of the
		// same response, not the stored orderDetailResponse.
		activity.requestOrderStateTrack(response.getResponseContent(GetSelfTripOrderDetailResBody.class));
	}

	@Override
	public void onHeader(Header header, RequestInfo info) {
		super.onHeader(header, info);
	}

}

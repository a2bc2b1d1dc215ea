/*
 * Stores the coordinate list returned for a line in the payment activity's lonLatList, the field
 * ShowMapClickListener checks before opening the map.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLonLatByLineIdResBody;

class LineLonLatCallback extends WebServiceCallbackAdapter {
	private final TravelChoosePaymentActivity activity;

	LineLonLatCallback(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo info) {
		ResponseContent content = response
				.getResponseContent(GetLonLatByLineIdResBody.class);
		GetLonLatByLineIdResBody body = (GetLonLatByLineIdResBody) content
				.getBody();
		// The list is replaced, not merged, so a later response overwrites an earlier one.
		activity.lonLatList = body.resLonLatList;
	}

}

/*
 * Receives the pre-sale period from the server, stores it as the calendar's day limit and rebuilds
 * the calendar so its bookable range uses the new limit.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.GetPreSalePeriodRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class PreSaleCallback extends WebServiceCallbackAdapter {
	final TrainCalendarView owner;

	PreSaleCallback(TrainCalendarView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse.getResponseContent(GetPreSalePeriodRes.class);
		GetPreSalePeriodRes body = (GetPreSalePeriodRes) responseContent.getBody();
		// A period that does not parse as an integer is silently dropped. In that case
		// maxDaysAhead and the calendar stay as they were.
		try {
			// maxDaysAhead is static, so this value also applies to every calendar built
			// afterwards.
			TrainCalendarView.maxDaysAhead = Integer.parseInt(body.preSalePeriod);
			owner.loadResources();
		} catch (Exception e) {

		}
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
	}
}

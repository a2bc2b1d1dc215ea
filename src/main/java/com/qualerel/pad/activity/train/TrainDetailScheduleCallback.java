/*
 * Routes the schedule request's reply to two static handlers on TrainDetailActivity, passing the
 * activity in. A parsed body goes to onGetTrainlistSuccess, and a header-level reply goes to
 * onGetTrainlistError after the base handling.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.GetTrainscheduleBySrcDestNewRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * Hands the schedule body to the activity. The body may be null.
 */
class TrainDetailScheduleCallback extends WebServiceCallbackAdapter {

	final TrainDetailActivity activity;

	TrainDetailScheduleCallback(TrainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse json, RequestInfo info) {
		// The body is passed on without a check, so onGetTrainlistSuccess is the place that has to
		// cope with a missing body.
		ResponseContent<GetTrainscheduleBySrcDestNewRes> response = json
				.getResponseContent(GetTrainscheduleBySrcDestNewRes.class);
		TrainDetailActivity.onGetTrainlistSuccess(activity, response.getBody());
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo info) {
		// The base header handling runs first, then the activity handles the error.
		super.onHeader(header, info);
		TrainDetailActivity.onGetTrainlistError(activity, header);
	}
}

/*
 * Receives the web-service reply to an Alisecure payment request and passes the parsed
 * FlightAlisecurePayResBody to the owning FlightPayFragment through handleAlisecureResponse.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.FlightAlisecurePayResBody;

class AlisecurePayCallback extends WebServiceCallbackAdapter {
	final FlightPayFragment activity;

	AlisecurePayCallback(FlightPayFragment myactivity) {
		super();
		activity = myactivity;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// 获取到支付参数
		ResponseContent body = jsonResponse.getResponseContent(FlightAlisecurePayResBody.class);
		// When the response cannot be read as a FlightAlisecurePayResBody, the reply is dropped
		// and the fragment is never notified.
		if (body != null) {
			final FlightAlisecurePayResBody alisecurePayResBody = (FlightAlisecurePayResBody) body
					.getBody();
			activity.handleAlisecureResponse(alisecurePayResBody);
		}
	}
}

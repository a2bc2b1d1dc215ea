/*
 * Handles a credit card payment reply for TravelCreditCardActivity. Content that parses as
 * SelfTripCreditCardPayResBody leads to the success path, any header error leads to the fail page,
 * and cancel does nothing. The body itself is never read; only whether parsed content is present
 * matters.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.SelfTripCreditCardPayResBody;

/**
 * Same as TravelCreditCardPayCallback, except that success calls navigateToSuccess instead of
 * navigateToSuccessDirect.
 */
class CreditCardPayRetryCallback extends WebServiceCallbackAdapter {

	final TravelCreditCardActivity activity;

	CreditCardPayRetryCallback(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent responseContent = response
			.getResponseContent(SelfTripCreditCardPayResBody.class);
		// Null content opens neither page and leaves the activity where it was.
		if (responseContent != null) {
			this.activity.navigateToSuccess();
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		// Every header error goes to the fail page, whatever its code or description.
		this.activity.navigateToFailPage();
	}

}

/*
 * Callback for TravelCreditCardActivity requests whose outcome needs no handling. Cancel, success
 * and header errors all return at once, leaving the activity and its views unchanged.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class EmptyCreditCardCallback extends WebServiceCallbackAdapter {

	final TravelCreditCardActivity activity;

	EmptyCreditCardCallback(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
	}

}

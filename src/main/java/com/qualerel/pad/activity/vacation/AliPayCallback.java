/*
 * Handles the web service reply to the Alipay secure-pay request made by
 * VacationChoosePaymentActivity. A successful reply is parsed as AliSecurePayResbody and its body
 * goes straight to activity.refreshScreen. A reply that ends in a header runs the base handling
 * first and then shows the header's response text as a short toast. Cancelling only runs the base
 * handling.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.Toast;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.res.AliSecurePayResbody;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 加载支付宝支付
 * 
 */
class AliPayCallback extends WebServiceCallbackAdapter {
	final VacationChoosePaymentActivity activity;

	AliPayCallback(VacationChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse,
			final RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse
				.getResponseContent(AliSecurePayResbody.class);
		// The cast holds because getResponseContent was told to parse the body as
		// AliSecurePayResbody; the body goes to refreshScreen without a null check.
		final AliSecurePayResbody resBody = (AliSecurePayResbody) responseContent
				.getBody();

		activity.refreshScreen(resBody);
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);

		// The toast uses the activity's activity field as its context and shows only the response
		// description, not a code.
		Toast.makeText(activity.activity, header.getRspDesc(),
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Routes the reply to a payment from TravelCreditCardActivity. A body that parses as
 * SelfTripCreditCardPayResBody leads to the success page, any header-level error leads to the
 * failure page, and cancellation does nothing. The activity's navigateToSuccessDirect and
 * navigateToFailPage do the navigation.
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
 * Credit card payment callback that on success goes straight to the success page through
 * navigateToSuccessDirect.
 */
class TravelCreditCardPayCallback extends WebServiceCallbackAdapter {

	/**
	 * The activity that sent the payment and owns both navigation methods.
	 */
	final TravelCreditCardActivity activity;

	TravelCreditCardPayCallback(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 取消支付
	 */
	@Override
	public void onCancel(CancelInfo cancelInfo) {
	}

	/**
	 * 信用卡支付成功的话，跳转到到支付成功页面
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		// The body's fields are never read. Only whether the reply parsed into
		// SelfTripCreditCardPayResBody decides the outcome.
		ResponseContent responseContent = response
			.getResponseContent(SelfTripCreditCardPayResBody.class);
		// Null response content neither navigates nor reports an error, so the user stays on this
		// screen.
		if (responseContent != null) {
			this.activity.navigateToSuccessDirect();
		}
	}

	/**
	 * 解析header信息错误信息，返回以后需要跳转到支付失败页面
	 */
	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		// Any header-level error reply leads to the failure page.
		this.activity.navigateToFailPage();
	}

}

/*
 * Sends the payment reply for TravelCreditCardActivity to FlightXYKpayResultActivity. Success
 * starts it with "isSuccess" true and a header error with "isSuccess" false. Either way the
 * current activity finishes, so Back does not return to the payment form. Cancel does nothing and
 * leaves the form open.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class XykPayResultCallback extends WebServiceCallbackAdapter {

	final TravelCreditCardActivity activity;

	XykPayResultCallback(TravelCreditCardActivity activity) {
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
	 * 支付成功后，启动支付结果页面
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		Intent intent = new Intent(this.activity,
			FlightXYKpayResultActivity.class);
		intent.putExtra("isSuccess", true);
		this.activity.startActivity(intent);
		// Finishing right after starting the result page removes the payment form from the back
		// stack.
		this.activity.finish();
	}

	/**
	 * 解析HEADER信息
	 */
	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		Intent intent = new Intent(this.activity,
			FlightXYKpayResultActivity.class);
		intent.putExtra("isSuccess", false);
		this.activity.startActivity(intent);
		// The failure path also closes the form, so a retry must start from an earlier screen.
		this.activity.finish();
	}

}

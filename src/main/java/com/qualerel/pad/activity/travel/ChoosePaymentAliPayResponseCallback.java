/*
 * Handles the reply to TravelChoosePaymentActivity's secure-pay signing request. On success it
 * builds the pay string from the returned content and sign plus the activity's sign type, and
 * hands it to MobileSecurePayer. A cancelled request and any header-level reply each show a fixed
 * toast and start no payment.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.SelfTripAliSecurePayResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.util.ToastUtil;

class ChoosePaymentAliPayResponseCallback extends WebServiceCallbackAdapter {
	/**
	 * Supplies the sign type, the result handler and the context for the payment.
	 */
	private final TravelChoosePaymentActivity activity;

	ChoosePaymentAliPayResponseCallback(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		ToastUtil.showToast("您已取消操作", activity);
	}

	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(SelfTripAliSecurePayResBody.class);
		final SelfTripAliSecurePayResBody body = (SelfTripAliSecurePayResBody) content
				.getBody();
		// The fields are joined with '&' and the sign is quoted. For example, content "a=1" and
		// sign "xyz" give a=1&sign="xyz"&<signType>.
		String info = body.content + "&sign=\"" + body.sign + "\"&"
				+ activity.getSignType();
		MobileSecurePayer msp = new MobileSecurePayer();
		// The result comes back to activity.myHander with what == 1, which AliPayResultHandler
		// parses.
		msp.pay(info, activity.myHander, 1, activity);

	}

	/**
	 * Any header-level reply is reported to the user as a payment failure.
	 */
	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		ToastUtil.showToast("付款失败", activity);
	}
}

/*
 * Handles the reply to the Alipay payment request sent by PaymentFragment. On success it builds a
 * signed order string from the response body and hands it to MobileSecurePayer, which reports to
 * the fragment's handler. A cancel or a header-level reply only shows a toast.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.SelfTripAliSecurePayResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.util.ToastUtil;

class AlipayPayCallback extends WebServiceCallbackAdapter {
	final PaymentFragment paymentFragment;

	AlipayPayCallback(PaymentFragment fragment) {
		paymentFragment = fragment;
	}

	@Override
	public void onCancel(CancelInfo cancelinfo) {
		ToastUtil.showToast("您已取消操作", paymentFragment.getActivity());
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
		ToastUtil.showToast(header.getRspDesc(), paymentFragment.getActivity());
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
		ResponseContent responseContent = jsonresponse
				.getResponseContent(SelfTripAliSecurePayResBody.class);
		SelfTripAliSecurePayResBody resBody = (SelfTripAliSecurePayResBody) responseContent
				.getBody();
		// The order string is the server's content, then &sign="<sign>", then the sign_type part
		// from getSignType(). For example, content a=1 with sign xyz gives
		// a=1&sign="xyz"&sign_type="RSA".
		String tobePayInfo = resBody.content + "&sign=\"" + resBody.sign + "\""
				+ "&" + paymentFragment.getSignType();
		MobileSecurePayer msp = new MobileSecurePayer();
		// what = 1 is the only case TravelPayResultHandler acts on.
		msp.pay(tobePayInfo, paymentFragment.handler, 1,
				paymentFragment.getActivity());
	}
}

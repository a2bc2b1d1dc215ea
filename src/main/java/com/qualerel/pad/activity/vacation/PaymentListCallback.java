/*
 * Handles the reply to the payment-method list request and fills two text fields on
 * VacationChoosePaymentActivity. The body is parsed as GetPayListResbody, and a null body ends the
 * call with nothing changed. Each returned payment type is matched by its exact display name, and
 * its description text goes to the matching view. Cancel and header replies only run the base
 * handling.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.object.PaymentInfo;
import com.qualerel.pad.activity.vacation.entity.res.GetPayListResbody;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 加载支付方式列表
 * 
 */
class PaymentListCallback extends WebServiceCallbackAdapter {
	final VacationChoosePaymentActivity activity;

	PaymentListCallback(VacationChoosePaymentActivity activity) {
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
				.getResponseContent(GetPayListResbody.class);
		final GetPayListResbody resBody = (GetPayListResbody) responseContent
				.getBody();
		if (resBody == null) {
			return;
		}

		// Names are compared exactly. If the same name appears more than once, the last entry's
		// text wins, and names other than the two literals are ignored.
		for (PaymentInfo payInfo : resBody.payTypeList) {
			if (payInfo.payTypeName.equals("支付宝支付")) {
				// The Alipay entry's description fills payType, while the bank card entry's
				// description fills payTips below.
				activity.payType.setText(payInfo.payTypeDesc);
			} else if (payInfo.payTypeName.equals("银行卡支付")) {
				activity.payTips.setText(payInfo.payTypeDesc);
			}
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
	}
}

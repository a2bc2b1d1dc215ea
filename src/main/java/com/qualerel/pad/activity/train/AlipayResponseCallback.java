/*
 * Handles the reply to the pay request of TrainOrderPayActivity. On success the TrainAlipayRes
 * body is passed to startAlipay, which carries the payment on. When onHeader runs, the adapter's
 * own header handling comes first, and then the header's description is shown to the user as a
 * toast.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.TrainAlipayRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class AlipayResponseCallback extends WebServiceCallbackAdapter {
	final TrainOrderPayActivity activity;

	AlipayResponseCallback(TrainOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
	{
		TrainAlipayRes res = jsonresponse.getResponseContent(TrainAlipayRes.class).getBody();
		activity.startAlipay(res);
	}

	public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
	{
		super.onHeader(header, requestinfo);
		ToastUtil.showToast(header.getRspDesc(), activity.getApplicationContext());
	}
}

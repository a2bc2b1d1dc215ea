/*
 * Handles the order submission reply. On success it toasts a fixed message and asks the activity
 * for the order's details, passing both the new orderId and the whole TrainOrderSubmitRes.
 * onHeader shows the header description as a toast after the adapter has handled it.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.TrainOrderSubmitRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class SubmitOrderResponseCallback extends WebServiceCallbackAdapter {
	final TrainOrderWriteActivity activity;

	SubmitOrderResponseCallback(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
	{
		TrainOrderSubmitRes res = jsonresponse.getResponseContent(TrainOrderSubmitRes.class).getBody();
		// The success toast appears before the detail request is made, whatever that request's
		// outcome.
		ToastUtil.showToast("订单提交成功", activity.getApplicationContext());
	    activity.requestOrderDetails(res.orderId, res);
	}

	public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
	{
		super.onHeader(header, requestinfo);
		ToastUtil.showToast(header.getRspDesc(), activity.getApplicationContext());
	}
}

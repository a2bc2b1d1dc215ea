/*
 * Handles the reply to the passenger update request from FlightUpdateContactActivity. Once the
 * body parses, it shows a toast, broadcasts updateContactListAction so passenger lists reload,
 * returns RESULT_OK and finishes. A header reply shows the server's description.
 */
package com.qualerel.pad.activity.flight;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * 开启修改常用旅客请求的回调
 */
class FlightUpdateContactCallback extends WebServiceCallbackAdapter {

	final FlightUpdateContactActivity activity;

	FlightUpdateContactCallback(FlightUpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// A missing reply, or one that does not parse as UpdateContactResBody, leaves the form
		// open with no message.
		if (jsonResponse != null && (ResponseContent) jsonResponse.getResponseContent(UpdateContactResBody.class) != null) {
			ToastUtil.showToast("信息修改成功",activity.mContext);
			Intent broadIntent = new Intent();
			broadIntent.setAction(FlightUtils.updateContactListAction);
			activity.sendBroadcast(broadIntent);
			// The result carries no intent data, so the caller learns only that the update
			// succeeded.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		ToastUtil.showToast(header.getRspDesc(),activity.mContext);
	}
}

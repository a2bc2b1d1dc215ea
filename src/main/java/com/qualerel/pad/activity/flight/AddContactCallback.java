/*
 * Handles the reply to the add-passenger request from FlightAddContactActivity. Once the body
 * parses, it shows a toast, broadcasts updateContactListAction so contact lists reload, and closes
 * the activity. A header reply shows the server's description.
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * 开启添加旅客信息请求的回调
 */
class AddContactCallback extends WebServiceCallbackAdapter {

	final FlightAddContactActivity activity;

	AddContactCallback(FlightAddContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// This runs only when a reply exists and parses as UpdateContactResBody; otherwise nothing
		// happens and the form stays open.
		if (jsonResponse != null && (ResponseContent) jsonResponse.getResponseContent(UpdateContactResBody.class) != null) {
			ToastUtil.showToast("添加成功", activity.mContext);
			Intent broadIntent = new Intent();
			broadIntent.setAction(FlightUtils.updateContactListAction);
			activity.sendBroadcast(broadIntent);
			activity.finish();
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// This runs after the adapter's default handling, so the server's description is still
		// shown to the user.
		ToastUtil.showToast(header.getRspDesc(), activity.mContext);
	}
}

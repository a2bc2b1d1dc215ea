/*
 * Handles the reply to the add-address request started by FlightAddAddressActivity. A success
 * shows a toast, broadcasts updateAddressListAction so address lists can reload, returns RESULT_OK
 * and closes the activity. A header reply only shows the server's description and leaves the
 * screen open.
 */
package com.qualerel.pad.activity.flight;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

/**
 * 开启添加地址请求的回调
 */
class AddAddressCallback extends WebServiceCallbackAdapter {

	final FlightAddAddressActivity activity;

	AddAddressCallback(FlightAddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ToastUtil.showToast("地址添加成功", activity.mContext);
		Intent broadIntent = new Intent();
		broadIntent.setAction(FlightUtils.updateAddressListAction);
		activity.sendBroadcast(broadIntent);
		// The broadcast intent is reused as the result data, so a caller that started this screen
		// for a result also receives the update action.
		activity.setResult(Activity.RESULT_OK, broadIntent);
		activity.finish();
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		ToastUtil.showToast(header.getRspDesc(), activity.mContext);
	}
}

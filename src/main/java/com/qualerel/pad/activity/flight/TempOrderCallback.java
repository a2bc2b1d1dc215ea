/*
 * Handles the reply to the temporary order request. The returned order is stored on the activity
 * and in orderBundle under gocftoObject, alongside the flight data that
 * FlightBackItemClickListener put there. The order form then opens through goToOrderWrite.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.CreateFlightTempOrderResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * 创建临时订单获取回执后的回调
 * 
 */
class TempOrderCallback extends WebServiceCallbackAdapter {

	final FlightBackListActivity activity;

	TempOrderCallback(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse.getResponseContent(CreateFlightTempOrderResBody.class);
		activity.tempOrderResponse = (CreateFlightTempOrderResBody) responseContent.getBody();
		activity.orderBundle.putSerializable("gocftoObject", activity.tempOrderResponse);
		activity.goToOrderWrite();
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		// Concatenating with an empty string turns a null description into the text null instead
		// of passing null to the toast. The adapter's default handling runs afterwards.
		ToastUtil.showToast("" + header.getRspDesc(), activity.getApplicationContext());
		super.onHeader(header, requestInfo);
	}

}

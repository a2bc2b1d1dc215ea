/*
 * Handles the flight order pay-info response for FlightPayFragment: stores the body on the
 * fragment, shows both pay rows and the content, and hides loading and error views. A cancel shows
 * a toast, and a header response shows the error view.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderPayInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class PayInfoCallback extends WebServiceCallbackAdapter {
	final FlightPayFragment owner;

	PayInfoCallback(FlightPayFragment flightPayFragment) {
		owner = flightPayFragment;
	}

	@Override
	public void onCancel(CancelInfo arg0) {
		ToastUtil.showToast("您已取消操作", owner.getHostActivity());
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo req) {
		ResponseContent<GetFlightOrderPayInfoResBody> responseContent = response.getResponseContent(GetFlightOrderPayInfoResBody.class);
		// Both pay rows are made visible whatever the body holds; a null body replaces payInfo
		// with null, which requestAlisecurePay later reads.
		owner.payInfo = responseContent.getBody();
		owner.alipayLayout.setVisibility(View.VISIBLE);
		owner.creditCardLayout.setVisibility(View.VISIBLE);
		owner.loadErrLayout.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
		owner.scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the server's description in the error view. Its retry reloads pay info through
	 * FlightPayRetryListener.
	 */
	@Override
	public void onHeader(Header header, RequestInfo req) {
		owner.loadErrLayout.setVisibility(View.VISIBLE);
		owner.loadingLayout.setVisibility(View.GONE);
		owner.loadErrLayout.showError(header, header.getRspDesc());
		owner.scrollView.setVisibility(View.GONE);
		ToastUtil.showToast("获取失败", owner.getHostActivity());
	}
}

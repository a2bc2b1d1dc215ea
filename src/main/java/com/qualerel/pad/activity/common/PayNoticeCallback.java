/*
 * Handles the pay notice response for FlightPayFragment. On success it shows the content and
 * reveals only the pay rows whose type name appears in the returned notice list; a header response
 * shows the server description in the error view with a toast.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetPayNoticeResBody;
import com.qualerel.pad.util.ToastUtil;

class PayNoticeCallback extends WebServiceCallbackAdapter {
	final FlightPayFragment owner;

	PayNoticeCallback(FlightPayFragment flightPayFragment) {
		owner = flightPayFragment;
	}

	@Override
	public void onCancel(CancelInfo arg0) {
		ToastUtil.showToast("您已取消操作", owner.getHostActivity());
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo req) {
		// A null content leaves every view unchanged.
		GetPayNoticeResBody res = null;
		ResponseContent<GetPayNoticeResBody> content = response.getResponseContent(GetPayNoticeResBody.class);
		if (content != null) {
			res = content.getBody();
			owner.loadingLayout.setVisibility(View.GONE);
			owner.scrollView.setVisibility(View.VISIBLE);
			owner.loadErrLayout.setVisibility(View.GONE);
			// Replaces the fragment's list outright; a null body or null list throws here or in
			// the loop.
			owner.payNoticeList = res.payNoticeList;
			// Rows are only made visible, never hidden, so one already shown stays shown; matching
			// is by exact name, "支付宝支付" for the Alisecure row and "信用卡直接支付" for the card row.
			for (int i = 0; i < owner.payNoticeList.size(); i++) {
				if ("支付宝支付".equals(owner.payNoticeList.get(i).payTypeName)) {
					owner.alipayLayout.setVisibility(View.VISIBLE);
				}
				if ("信用卡直接支付".equals(owner.payNoticeList.get(i).payTypeName)) {
					owner.creditCardLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo req) {
		owner.loadErrLayout.setVisibility(View.VISIBLE);
		owner.loadingLayout.setVisibility(View.GONE);
		owner.loadErrLayout.showError(header, header.getRspDesc());
		owner.scrollView.setVisibility(View.GONE);
		ToastUtil.showToast("获取失败", owner.getHostActivity());
	}
}

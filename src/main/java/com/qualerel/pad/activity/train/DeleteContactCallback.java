/*
 * Handles the reply to a delete request made from the address view. When the reply parses into a
 * response, it shows a success toast and has the owner fetch the address list again. On a header
 * reply it shows the server's description.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

class DeleteContactCallback extends WebServiceCallbackAdapter {
	final CommonAddressView owner;

	DeleteContactCallback(CommonAddressView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		if (null != jsonResponse) {
			ResponseContent responseContent = jsonResponse
					.getResponseContent(UpdateContactResBody.class);
			if (null != responseContent) {
				ToastUtil.showToast("删除成功", owner.activity);
				// Reloads through the owner rather than removing the row from the local list.
				owner.getCommonAddress();
			}
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header,
			RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		ToastUtil.showToast(header.getRspDesc(), owner.activity);
	}
}

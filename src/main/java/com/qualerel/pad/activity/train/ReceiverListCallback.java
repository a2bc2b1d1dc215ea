/*
 * Handles the reply to the address-list request. On success it shows the list, replaces
 * owner.addresses with the returned list and redraws. On a header reply it shows the server's
 * message and hides the list.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetReciverListResBody;
import com.qualerel.pad.util.ToastUtil;

class ReceiverListCallback extends WebServiceCallbackAdapter {
	final CommonAddressView owner;

	ReceiverListCallback(CommonAddressView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// The list is made visible before the body is read, so every success reply shows it.
		owner.addressList.setVisibility(View.VISIBLE);
		ResponseContent responseContent = jsonResponse
				.getResponseContent(GetReciverListResBody.class);
		GetReciverListResBody resbody = (GetReciverListResBody) responseContent
				.getBody();
		// A null body keeps the previous addresses, but the list still redraws.
		if (null != resbody) {
			owner.addresses = resbody.reciverList;
		}
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onHeader(ResponseContent.Header header,
			RequestInfo requestInfo) {
		// Unlike the other callbacks here, this one does not call super.onHeader first.
		ToastUtil.showToast(header.getRspDesc(), owner.activity);
		owner.addressList.setVisibility(View.GONE);
	}
}

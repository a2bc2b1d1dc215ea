/*
 * Handles the card-list request for CommonCardListActivity. A non-null body replaces cardList and
 * calls showCardList. It then shows the list view only when there are entries and refreshes the
 * adapter. Cancel and header events both hide emptyLayout and show the list. A header with code
 * "33" calls loadCardList again, and code "77" shows a network toast and finishes the activity.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody;
import com.qualerel.pad.util.ToastUtil;

class CardListRequestCallback extends WebServiceCallbackAdapter {
	final CommonCardListActivity owner;

	CardListRequestCallback(CommonCardListActivity activity) {
		owner = activity;
	}

	@Override
	public void onCancel(CancelInfo paramCancelInfo) {
		owner.emptyLayout.setVisibility(View.GONE);
		owner.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse
				.getResponseContent(GetCommonCreditCardListResBody.class);
		GetCommonCreditCardListResBody body = (GetCommonCreditCardListResBody) responseContent
				.getBody();
		if (body != null) {
			// The list from the body becomes the one CardTypeAdapter reads through owner.cardList,
			// so the notifyDataSetChanged below makes its count and rows come from the new data.
			owner.cardList = body.creditCardTypeList;
			owner.showCardList();
			if (owner.cardList.size() > 0) {
				owner.listView.setVisibility(View.VISIBLE);
			} else {
				owner.listView.setVisibility(View.GONE);
			}
			owner.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		owner.emptyLayout.setVisibility(View.GONE);
		owner.listView.setVisibility(View.VISIBLE);
		if (header.getRspCode().equals("33")) {
			owner.loadCardList();
		}
		if (header.getRspCode().equals("77")) {
			ToastUtil.showToast("请检查网络是否连接！", owner);
			owner.finish();
		}
	}

}

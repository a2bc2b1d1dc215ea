/*
 * Reacts to a card-delete request from CommonCardListActivity: on success it removes the entry at
 * longPressIndex from cardList and refreshes the adapter. Cancel and header events are ignored.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class CardDeleteRequestCallback extends WebServiceCallbackAdapter {

	final CommonCardListActivity owner;

	CardDeleteRequestCallback(CommonCardListActivity activity) {
		owner = activity;
	}

	@Override
	public void onCancel(CancelInfo paramCancelInfo) {
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// longPressIndex is read when the reply arrives, so it must still point at the deleted
		// card. The removal comes before notifyDataSetChanged so the redrawn list no longer shows
		// it.
		owner.cardList.remove(owner.longPressIndex);
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onHeader(Header paramHeader, RequestInfo requestInfo) {
	}

}

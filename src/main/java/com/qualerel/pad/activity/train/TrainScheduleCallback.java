/*
 * Handles the schedule reply for a TrainStopListView. It stores the response and its stops on the
 * owner and finds where the owner's from and to stations sit in the stop list. It passes that
 * range to the adapter for highlighting and, when autoFit is on, resizes the list to fit every
 * stop.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.GetTrainScheduleByNoNewRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class TrainScheduleCallback extends WebServiceCallbackAdapter {
	final TrainStopListView owner;

	TrainScheduleCallback(TrainStopListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		int startIndex = -1;
		int endIndex = -1;
		ResponseContent responseContent = jsonResponse.getResponseContent(GetTrainScheduleByNoNewRes.class);
		owner.response = (GetTrainScheduleByNoNewRes) responseContent
				.getBody();
		owner.items = owner.response.items;
		int count = owner.response.items.size();
		// Both indexes keep the last match, and a station that is not found leaves its index at
		// -1, so setRange then keeps the previous range. For example, stops A, B, C, D with from B
		// and to D give the range 1 to 3.
		for (int i = 0; i < count; i++) {
			if (owner.fromStation.equals(owner.response.items.get(i).place)) {
				startIndex = i;
			} else if (owner.toStation.equals(owner.response.items.get(i).place)) {
				endIndex = i;
			}
		}
		owner.adapter.setRange(startIndex, endIndex);
		owner.adapter.notifyDataSetChanged();
		if (owner.autoFit) {
			owner.adjustListHeight();
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header,
			RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// Show message.
		ToastUtil.showToast(header.getRspDesc(), owner.context);
	}
}

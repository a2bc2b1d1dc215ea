/*
 * Handles the lowest price calendar reply for the return list. It replaces lowestPrices with the
 * returned entries and finds the entry for the fly day to set loadedCount and the selected slot
 * totalCount. It then binds or refreshes the date strip adapter.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetLowestPriceCalendarResBody;

/**
 * 获取最低价日历的回调
 * 
 */
class LowestPriceCallback extends WebServiceCallbackAdapter {

	final FlightBackListActivity activity;

	LowestPriceCallback(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse.getResponseContent(GetLowestPriceCalendarResBody.class);
		GetLowestPriceCalendarResBody lowestPriceResponse = (GetLowestPriceCalendarResBody) responseContent.getBody();

		// The old entries are dropped first, so an empty reply leaves the strip with no dates.
		activity.lowestPrices.clear();

		if (!lowestPriceResponse.lowestPriceList.isEmpty()) {
			activity.lowestPrices.addAll(lowestPriceResponse.lowestPriceList);
		}

		// 获取正确的位置
		for (int i = 0; i < activity.lowestPrices.size(); i++) {
			// Each entry whose queryDate equals the fly day formatted by dayFormat overwrites the
			// position, so the last match wins; with no match, both counters keep their values.
			if (activity.lowestPrices.get(i).queryDate.equals(activity.dayFormat.format(activity.flyDayCalendar.getTime()))) {
				activity.loadedCount = i;
				if (activity.loadedCount <= 2) {
					activity.totalCount = activity.loadedCount;
				} else {
					// The selected slot is capped at 3. A fly day at index 7 sets loadedCount to 7
					// and totalCount to 3, and FlightBackDateSelectListener maps slot 3 back to
					// entry 7.
					activity.totalCount = 3;
				}
			}
		}

		if (activity.flightListView.getAdapter() == null) {
			activity.flightListView.setAdapter(activity.backHelper);
		} else {
			activity.backHelper.notifyDataSetChanged();
		}

	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
	}
}

/*
 * Handles the flight price reply for the return list. A success stores the body and guid, leaves
 * the loading state, and re-enables the sort tabs. It then refills goFlights and backFlights with
 * the returned flights and either binds the list adapter or shows the no-result state. A header
 * reply shows the error layout and disables the sort tabs.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.flight.adapter.FlightListAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightPriceResBody;

class FlightPriceCallback extends WebServiceCallbackAdapter {

	final FlightBackListActivity activity;

	FlightPriceCallback(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse.getResponseContent(GetFlightPriceResBody.class);
		activity.flightPriceResponse = (GetFlightPriceResBody) responseContent.getBody();
		// A reply without a body keeps the previous backGuid instead of clearing it.
		activity.backGuid = activity.flightPriceResponse != null ? activity.flightPriceResponse.guid : activity.backGuid;
		activity.loadingLayout.setVisibility(View.GONE);
		activity.backListView.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.priceSortTab.setClickable(true);
		activity.timeSortTab.setClickable(true);
		if (activity.flightPriceResponse != null) {
			// Both lists are cleared before refilling so flights from an earlier date do not
			// remain; the list rows read goFlights.
			activity.goFlights.clear();
			activity.backFlights.clear();
			activity.backFlights.addAll(activity.flightPriceResponse.flights);
			activity.goFlights.addAll(activity.flightPriceResponse.flights);
			activity.updateHeaderView();
			// The adapter is built once, on the first reply that has flights. Later replies reuse
			// it and only change goFlights underneath it.
			if (activity.listAdapter == null) {
				if (!activity.flightPriceResponse.flights.isEmpty() && activity.goFlights != null && !activity.goFlights.isEmpty()) {
					activity.listAdapter = new FlightListAdapter(activity.flightPriceResponse, activity.goFlights, null, activity);
				}
			}
			// With an empty result the list is hidden and the empty layout says so.
			if (!activity.flightPriceResponse.flights.isEmpty() && activity.goFlights != null && !activity.goFlights.isEmpty()) {
				activity.backListView.setAdapter(activity.listAdapter);
				activity.listAdapter.notifyDataSetChanged();
			} else {
				activity.backListView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.errorLayout.showNoResult("没有符合条件的航班");
			}
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		activity.backListView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.showError(header, header.getRspDesc());
		// Sorting is switched off while the error is shown, and the next successful reply turns it
		// back on.
		activity.priceSortTab.setClickable(false);
		activity.timeSortTab.setClickable(false);
	}
}

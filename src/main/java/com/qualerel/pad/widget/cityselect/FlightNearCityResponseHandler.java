/*
 * Handles a nearby city response. It replaces activity.nearCities, refreshes the adapter and shows
 * the nearby city results in place of the city list. It does the same steps as the nearby branch
 * of FlightCityResponseHandler, without checking the service name.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.cityselect.GetFlightNearCityResBody;

/**
 * 获取邻近城市
 */
class FlightNearCityResponseHandler extends WebServiceCallbackAdapter {
	
	final CitySelectFlightActivity activity;

	FlightNearCityResponseHandler(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse data, RequestInfo info) {
		// 获取邻近城市列表
		GetFlightNearCityResBody body = data.getResponseContent(
				GetFlightNearCityResBody.class).getBody();
		// Assigned before notifyDataSetChanged so that the refresh sees the new list.
		activity.nearCities = body.flightNearList;
		activity.keywordAdapter2.notifyDataSetChanged();
		// 显示完整地点的列表
		activity.titleView.setVisibility(View.GONE);
		activity.lv_city.setVisibility(View.GONE);
		activity.lv_keywords_complete.setVisibility(View.VISIBLE);
		activity.dismissTab();	
	}
	
	@Override
	public void onHeader(Header header, RequestInfo info) {
		// Only delegates to the base class, so header handling is the same as in
		// WebServiceCallbackAdapter.
		super.onHeader(header, info);
	}
}

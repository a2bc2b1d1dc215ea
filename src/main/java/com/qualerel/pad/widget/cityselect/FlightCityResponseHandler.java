/*
 * Handles successful responses for two flight services and tells them apart by the service name in
 * the request. An airport city list is saved to SQLite through the activity, its data version is
 * recorded under "databaseVersionFlightCity", and the city list is refreshed. A nearby city list
 * replaces activity.nearCities and switches the screen from the city list to the nearby city
 * results. A response from any other service does nothing here.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.entity.json.cityselect.GetFlightAirportCityResBody;
import com.qualerel.pad.entity.json.cityselect.GetFlightNearCityResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;

import java.util.ArrayList;

/**
 * 获取城市列表 [机票页面]
 */
class FlightCityResponseHandler extends WebServiceCallbackAdapter {
	
	/**
	 * Activity whose fields and methods every response updates.
	 */
	final CitySelectFlightActivity activity;

	FlightCityResponseHandler(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse data, RequestInfo info) {
		
		String getMethodCode = info.getServiceRequest().getServiceName();
		if (FlightParameter.GET_FLIGHT_AIRPORT_CITY.getServiceName().equals(getMethodCode)) {

			GetFlightAirportCityResBody body = data.getResponseContent(
					GetFlightAirportCityResBody.class).getBody();
			ArrayList<FlightCityObject> cityList = body.airportInfoList;
			// The list is saved before the version is recorded, so if saving throws, the stored
			// version is not updated.
			activity.saveObjToSqlite(activity.activity, cityList);
			activity.searchHistory.putString("databaseVersionFlightCity", body.dataVersion);
			// Commits the new version before the list refresh, so the refreshed screen runs after
			// the version is stored.
			activity.searchHistory.commit2();
			activity.refreshListView();
		} else if (FlightParameter.GET_FLIGHT_NEAR_CITY.getServiceName().equals(getMethodCode)) {
			
			// 获取邻近城市列表
			GetFlightNearCityResBody body = data.getResponseContent(
					GetFlightNearCityResBody.class).getBody();
			// The list is replaced before notifyDataSetChanged, so an adapter that reads
			// activity.nearCities on each call, as FlightNearCityAdapter does, sees the new rows.
			activity.nearCities = body.flightNearList;
			activity.keywordAdapter2.notifyDataSetChanged();
			// 显示完整地点的列表
			activity.titleView.setVisibility(View.GONE);
			activity.lv_city.setVisibility(View.GONE);
			activity.lv_keywords_complete.setVisibility(View.VISIBLE);
			// Runs last, after the nearby results are made visible.
			activity.dismissTab();	
		}
	}
}

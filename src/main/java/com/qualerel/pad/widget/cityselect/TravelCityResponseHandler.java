/*
 * Handles the travel city list response. A non-null body is saved through the activity, each
 * group's cities are appended to activity.travelCities, and the activity then rebuilds its city
 * data for the searched city name.
 */
package com.qualerel.pad.widget.cityselect;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.cityselect.GetSelfTripCityNewInfoResBody;

/**
 * 查询城市列表
 */
class TravelCityResponseHandler extends WebServiceCallbackAdapter {

	final CitySelectTravelActivity activity;

	TravelCityResponseHandler(CitySelectTravelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse data, RequestInfo info) {
		GetSelfTripCityNewInfoResBody body = data.getResponseContent(GetSelfTripCityNewInfoResBody.class).getBody();
        // A null body leaves the activity unchanged.
        if (body != null){
            activity.saveCityInfo(body);
            // travelCities is not cleared here, so each response adds its cities to whatever the
            // list already holds.
            for (int i = 0; i < body.stList.size(); i++) {
                activity.travelCities.addAll(body.stList.get(i).cities);
            }
            // Called after all groups are appended, so the rebuild sees the full list.
            activity.initCityData(activity.searchBundle.cityName);
        }
	}
}

/*
 * Silently loads a province's cities for the update-address screen in order to preselect the
 * receiver's saved city. On success it replaces activity.listCity with the reply. While cityId is
 * still empty, it takes the id of the city whose name equals receiverCityName and starts a silent
 * county load.
 */
package com.qualerel.pad.activity.flight;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.CityObject;
import com.qualerel.pad.entity.json.flight.res.GetCityListByProvinceIdResBody;

class UpdateAddressCityPreselectCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressCityPreselectCallback(FlightUpdateAddressActivity flightupdateaddressactivity) {
        activity = flightupdateaddressactivity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        // Assumes a non-null response and content; only a null body is skipped.
        GetCityListByProvinceIdResBody body = response.getResponseContent(GetCityListByProvinceIdResBody.class).getBody();
        if ( body != null){
            activity.listCity.clear();
            activity.listCity.addAll(body.cityList);
            for ( CityObject object : activity.listCity){
                // The empty-cityId test stops at the first match: once cityId is set, later
                // entries with the same name neither overwrite it nor start another county
                // request.
                if ( (object.cityName.equals(activity.receiverCityName)) && ( TextUtils.isEmpty(activity.cityId))){
                    activity.cityId = object.cityId;
                    activity.getCountyListByCityIdNetNoDialog();
                }
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        super.onHeader(header, info);
        // A header reply sends the same silent city request again, once.
        if (!activity.cityListRetried) {
            activity.cityListRetried = true;
            activity.getCityListByProvinceIdNetNoDialog();
        }
    }
}

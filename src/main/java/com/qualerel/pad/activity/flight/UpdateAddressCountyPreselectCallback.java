/*
 * Counties from the reply are appended with addAll rather than replacing what the list holds, and
 * no county is matched or selected.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetCountyListByCityIdResBody;

/**
 * Silent county load that fills activity.listCountry without showing a dialog or toast.
 */
class UpdateAddressCountyPreselectCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressCountyPreselectCallback(FlightUpdateAddressActivity flightupdateaddressactivity) {
        activity = flightupdateaddressactivity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        // Assumes a non-null response; a null content or body leaves listCountry unchanged.
        ResponseContent responseContent = response.getResponseContent(GetCountyListByCityIdResBody.class);
        if ( responseContent != null && responseContent.getBody() != null){
            GetCountyListByCityIdResBody body = (GetCountyListByCityIdResBody) responseContent.getBody();
            activity.listCountry.addAll(body.countyList);
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        // A header reply only falls through to the base adapter; unlike the silent city load,
        // there is no retry.
        super.onHeader(header, info);
    }
}

/*
 * Stores the line's coordinate list from a successful lookup on TravelOrderSuccessActivity without
 * touching any view; unlike the repeat-screen handler, it shows no track toggle.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLonLatByLineIdResBody;

class TravelOrderSuccessLonLatHandler extends
        WebServiceCallbackAdapter {

    final TravelOrderSuccessActivity activity;

    TravelOrderSuccessLonLatHandler(TravelOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(GetLonLatByLineIdResBody.class);
        // The body must be non-null, while a null list is simply stored as it is.
        activity.lonLatList = ((GetLonLatByLineIdResBody) responseContent
                .getBody()).resLonLatList;
    }
}

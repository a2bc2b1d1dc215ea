/*
 * Stores the line's coordinate list from a successful lookup on TravelOrderRepeatActivity, and
 * reveals the track toggle when that data is usable.
 */
package com.qualerel.pad.activity.travel;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLonLatByLineIdResBody;

class TravelOrderLonLatHandler extends WebServiceCallbackAdapter {
    final TravelOrderRepeatActivity activity;

    TravelOrderLonLatHandler(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(GetLonLatByLineIdResBody.class);
        activity.lonLatList = ((GetLonLatByLineIdResBody) responseContent
                .getBody()).resLonLatList;
        // The toggle becomes visible only if the list is non-empty and its first point has both
        // lat and lon; otherwise its visibility stays as it was. The body and its list must be
        // non-null, since neither is checked.
        if (!activity.lonLatList.isEmpty() && !TextUtils.isEmpty(activity.lonLatList.get(0).lat)
                && !TextUtils.isEmpty(activity.lonLatList.get(0).lon)) {
            activity.trackToggle.setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Receives an order's state-track reply for TravelOrderRepeatActivity, stores the parsed body, and
 * lets the activity fill the track list from the full response content.
 */
package com.qualerel.pad.activity.travel;

import android.widget.Toast;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;

class TravelOrderTrackHandler extends WebServiceCallbackAdapter {

    final TravelOrderRepeatActivity activity;

    TravelOrderTrackHandler(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(GetSelfTripOrderStateTrackResBody.class);
        activity.stateTrackBody = (GetSelfTripOrderStateTrackResBody) responseContent.getBody();
        activity.fillOrderStateTrack(responseContent);
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        super.onHeader(header, info);
        // An error header first goes to the base callback, and then a short toast tells the user
        // the track record list came back empty.
        Toast.makeText(activity, "订单跟踪记录列表返回为空", Toast.LENGTH_SHORT).show();
    }

}

/*
 * Handles the order state-track reply for TravelOrderSuccessActivity. A body shows the
 * moreStateLayout section and passes the content to showOrderStateTrack. A header reply shows a
 * toast after the base handling.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.widget.Toast;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;

class OrderTrackCallback extends WebServiceCallbackAdapter {

    final TravelOrderSuccessActivity activity;

    OrderTrackCallback(TravelOrderSuccessActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent content = response.getResponseContent(GetSelfTripOrderStateTrackResBody.class);
        // The body is stored before the layout is shown and the list is drawn, so
        // showOrderStateTrack can read orderStateTrackResBody.
        activity.orderStateTrackResBody = (GetSelfTripOrderStateTrackResBody)content.getBody();
        activity.moreStateLayout.setVisibility(View.VISIBLE);
        activity.showOrderStateTrack(content);
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo info) {
        super.onHeader(header, info);
        Toast.makeText(activity, "订单跟踪记录列表返回为空", Toast.LENGTH_SHORT).show();
    }
}

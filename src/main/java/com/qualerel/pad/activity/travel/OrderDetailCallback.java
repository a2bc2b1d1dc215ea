/*
 * Stores the order detail reply on TravelOrderSuccessActivity, fills the screen from it, and then
 * asks for the order's state track. The stored orderDetailResponse is what lets
 * ActionClickListener start an Alipay request.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;

class OrderDetailCallback extends WebServiceCallbackAdapter {

    final TravelOrderSuccessActivity activity;

    OrderDetailCallback(TravelOrderSuccessActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info){
        activity.orderDetailResponse = response.getResponseContent(
                GetSelfTripOrderDetailResBody.class);
        // The body is saved before fillOrderDetail runs, so activity code that reads
        // orderDetailResBody sees the new value.
        activity.orderDetailResBody = activity.orderDetailResponse.getBody();
        activity.fillOrderDetail(activity.orderDetailResBody);
        activity.sendStateTrackRequest(response.getResponseContent(GetSelfTripOrderDetailResBody.class));
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        super.onHeader(header, info);
    }
}

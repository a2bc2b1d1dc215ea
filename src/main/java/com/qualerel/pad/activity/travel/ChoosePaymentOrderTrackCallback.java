/*
 * On success, the track container is shown and the whole parsed reply, not just its body, goes to
 * showOrderStateTrack. A header-level reply instead gets the base handling plus a fixed toast and
 * leaves the container as it was.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.widget.Toast;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;

/**
 * This callback loads the order-state tracking list for the payment screen.
 */
class ChoosePaymentOrderTrackCallback extends WebServiceCallbackAdapter {
    
    /**
     * The payment screen whose track container and track display this reply drives.
     */
    final TravelChoosePaymentActivity activity;

    ChoosePaymentOrderTrackCallback(TravelChoosePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(GetSelfTripOrderStateTrackResBody.class);
        // The list is made visible before showOrderStateTrack fills it.
        activity.trackContainer.setVisibility(View.VISIBLE);
        activity.showOrderStateTrack(responseContent);
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo info) {
        // The base handling runs first. Every onHeader call then shows the empty-list toast,
        // whatever the header holds.
        super.onHeader(header, info);
        Toast.makeText(
                activity, "订单跟踪记录列表返回为空",
                Toast.LENGTH_SHORT).show();
    }

}

/*
 * Handles the product-info request for FlightListPopBuyNotictiesActivity and shows the result in
 * its notice content text. Each of the three outcomes handled here hides rightAnimImage.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.FlightProductInfoResBody;

class FlightProductInfoCallback extends WebServiceCallbackAdapter{
    final FlightListPopBuyNotictiesActivity activity;
    FlightProductInfoCallback(FlightListPopBuyNotictiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        // Runs the base class handling first, then hides the image; the notice text stays as it
        // was.
        super.onCancel(cancelInfo);
        activity.rightAnimImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JsonResponse resJson, RequestInfo cacheInfo) {
        ResponseContent<FlightProductInfoResBody> body = resJson.getResponseContent(com.qualerel.pad.entity.json.flight.res.FlightProductInfoResBody.class);
        // The body is stored on the activity even when it is null; the text is replaced only when
        // a body exists.
        activity.productInfoResBody = body.getBody();
        activity.rightAnimImage.setVisibility(View.GONE);
        if (activity.productInfoResBody != null) {
            activity.noticeContentText.setText(activity.productInfoResBody.productinfo);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo cacheInfo) {
        activity.rightAnimImage.setVisibility(View.GONE);
        // A header reply shows the response description in the notice content area in place of
        // product info.
        activity.noticeContentText.setText(header.getRspDesc());
    }
}

/*
 * Handles the GetTGQRuleResBody request for FlightListPopBuyNotictiesActivity, storing
 * refundRuleResBody and showing its rule in noticeTitleText. Each outcome handled here hides
 * leftAnimImage.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetTGQRuleResBody;

class TgqRuleCallback extends WebServiceCallbackAdapter {
    final FlightListPopBuyNotictiesActivity activity;
    TgqRuleCallback(FlightListPopBuyNotictiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        // After the base cancel handling the image is hidden, and the title text is left as it
        // was.
        super.onCancel(cancelInfo);
        activity.leftAnimImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JsonResponse resJson, RequestInfo cacheInfo) {
        ResponseContent<GetTGQRuleResBody> body = resJson.getResponseContent(com.qualerel.pad.entity.json.flight.res.GetTGQRuleResBody.class);
        // The body is stored even when it is null; the title text changes only when a body exists,
        // and the image is hidden either way.
        activity.refundRuleResBody = body.getBody();
        if (activity.refundRuleResBody != null) {
            activity.noticeTitleText.setText(activity.refundRuleResBody.rule);
        }
        activity.leftAnimImage.setVisibility(View.GONE);
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo cacheInfo) {
        activity.leftAnimImage.setVisibility(View.GONE);
        // A header reply puts the response description in the title, where the rule would
        // otherwise go.
        activity.noticeTitleText.setText(header.getRspDesc());
    }
}

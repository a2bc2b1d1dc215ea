/*
 * Handles the response to the create-order request. Depending on goIsChangePrice in the body, it
 * either continues to payment or opens the price-change dialog. A header response instead opens
 * FlightOrderFailActivity and passes the header's response description to it. A null response or a
 * null body does nothing.
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetCreateFlightOrderResBody;

class CreateOrderCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    CreateOrderCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {
        ResponseContent res = result.getResponseContent(
                GetCreateFlightOrderResBody.class);
        if (res != null) {
            GetCreateFlightOrderResBody body = (GetCreateFlightOrderResBody) res
                    .getBody();
            if (body != null) {
                // "1" calls goToPayment and "2" calls showPriceChangeDialog with the whole body.
                // Any other value leads to neither screen.
                if (body.goIsChangePrice.equals("1")) {
                    activity.goToPayment();
                } else if (body.goIsChangePrice.equals("2")) {
                    activity.showPriceChangeDialog(body);
                }
            }
        }
    }
    
    @Override
    public void onHeader(final Header header, RequestInfo jsonInfo) {
        super.onHeader(header, jsonInfo);
        // activity.activity is used as the intent context, and the fail screen reads the message
        // from the extra named "header".
        Intent intent = new Intent(activity.activity,
                FlightOrderFailActivity.class);
        intent.putExtra("header", header.getRspDesc());
        activity.startActivity(intent);
    }
}

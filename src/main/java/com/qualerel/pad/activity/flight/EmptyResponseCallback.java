/*
 * Callback for requests whose successful reply needs no handling. onSuccess is left empty, and
 * every other event goes to the WebServiceCallbackAdapter base.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class EmptyResponseCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    EmptyResponseCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {
    }
}

/*
 * Handles the response to the receiver list request. A non-null body replaces
 * activity.receiverList, and the adapter is notified in every success case. Cancel and header
 * events do nothing here.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetReciverListResBody;

class ReceiverListCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    ReceiverListCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a cancelled reload keeps the list that was already shown.
     */
    @Override
    public void onCancel(CancelInfo cancelInfo) {

    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {

        GetReciverListResBody body = result
                .getResponseContent(GetReciverListResBody.class)
                .getBody();
        if (body != null) {
            activity.receiverList = body.reciverList;
        }
        // This runs even when the body is null, so the adapter redraws from whatever list the
        // activity holds.
        activity.receiverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeader(final Header header, RequestInfo jsonInfo) {
    }
}

/*
 * Handles a request made before showing an order's detail. On success it opens the detail screen
 * for the stored order id and serial id and finishes the order-writing activity. On an error
 * header it runs the base handling, then passes the same ids back to submitInvoiceAndShowDetail.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class OrderDetailNavCallback extends WebServiceCallbackAdapter {
    final VacationOrderWriteActivity activity;
    final String orderId;
    final String orderSerialId;

    OrderDetailNavCallback(VacationOrderWriteActivity activity, String orderId, String orderSerialId) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderSerialId = orderSerialId;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        VacationOrderDetailActivity.startActivityForDetail(activity, orderId, orderSerialId);
        activity.finish();
    }

    @Override
    public void onHeader(Header resHeader, RequestInfo requestInfo) {
        super.onHeader(resHeader, requestInfo);
        activity.submitInvoiceAndShowDetail(orderId, orderSerialId);
    }
}

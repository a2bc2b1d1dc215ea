/*
 * Handles the order-submit response for the order-writing activity. On success it shows a
 * confirmation toast and passes the new order id and serial id to submitInvoiceAndShowDetail. On
 * an error header it runs the base handling, then shows the header's description as a toast.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.res.VacationOrderSubmitRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class SubmitCallback extends WebServiceCallbackAdapter {
    final VacationOrderWriteActivity activity;

    SubmitCallback(VacationOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        ResponseContent rc = jsonResponse.getResponseContent(VacationOrderSubmitRes.class);
        if (rc != null) {
            ToastUtil.showToast("订单提交成功", activity);
            // orderSubmitRes must be non-null here, because its fields are read without a check.
            VacationOrderSubmitRes orderSubmitRes = (VacationOrderSubmitRes) rc.getBody();
            activity.submitInvoiceAndShowDetail(orderSubmitRes.orderId, orderSubmitRes.orderSerialId);
        }
    }

    @Override
    public void onHeader(Header resHeader, RequestInfo requestInfo) {
        super.onHeader(resHeader, requestInfo);
        ToastUtil.showToast(resHeader.getRspDesc(), activity);
    }
}

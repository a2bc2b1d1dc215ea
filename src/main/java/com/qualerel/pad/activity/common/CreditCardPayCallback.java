/*
 * Handles the credit card payment response for CommonCreditCardActivity and opens the order pay
 * result page. The body's isPaySuc flag chooses between a success result and a failure result. Any
 * other value, or a missing body, leaves the user on the card page. A header-level error always
 * opens the failure result after the base handling.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.activity.vacation.entity.res.CreditcardPayResbody;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 信用卡支付回调接口。
 *
 */
class CreditCardPayCallback extends WebServiceCallbackAdapter {
    final CommonCreditCardActivity activity;

    CreditCardPayCallback(CommonCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent<CreditcardPayResbody> myOrderList = response.getResponseContent(CreditcardPayResbody.class);
        CreditcardPayResbody body = myOrderList.getBody();
        // A null body ends the callback without navigation, so the payment page stays open.
        if (body != null) {
            if ("1".equals(body.isPaySuc)) {//1-成功
                OrderPayResultActivity.startOrderPayResultActivity(activity, true);
            } else if ("2".equals(body.isPaySuc)) {//2-失败
                OrderPayResultActivity.startOrderPayResultActivity(activity, false);
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
        // Runs after the base handler, so the default header processing still happens before the
        // failure result page opens.
        OrderPayResultActivity.startOrderPayResultActivity(activity, false);
    }
}

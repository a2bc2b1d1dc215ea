/*
 * Loads payment details for FlightChoosePaymentActivity. On success it stores the reply on the
 * host and puts the whole-number amount into paymentBundle.totalPrice and amountText. It shows
 * passDesc and keeps the flight summaries, and for one or two flights it reveals the payment
 * options and the scroll view while hiding the error and content layouts. When onHeader fires it
 * shows the error page and a toast, and a cancel only shows a toast.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderPayInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class PayInfoCallback extends WebServiceCallbackAdapter {

    final FlightChoosePaymentActivity host;

    PayInfoCallback(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
        super();
        host = flightChoosePaymemtActivity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", host.activity);

    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent responseContent = response
                .getResponseContent(GetFlightOrderPayInfoResBody.class);
        if (responseContent != null) {
            host.payInfoResBody = (GetFlightOrderPayInfoResBody) responseContent
                    .getBody();
            if (host.payInfoResBody != null) {
                String amount = host.payInfoResBody.totalAmount;
                // Everything from the first "." on is dropped, with no rounding: "1280.50" becomes
                // "1280" and "99.99" becomes "99", while "500" stays as it is.
                if (amount.contains(".")) {
                    amount = amount.substring(0, amount.indexOf("."));
                }
                host.paymentBundle.totalPrice = amount;
                // Prefixes the yen sign "¥" to the truncated amount.
                host.amountText.setText("\u00A5" + amount);
                host.noticeText.setText(host.payInfoResBody.passDesc);
                host.flightBriefList = host.payInfoResBody.flightBrifeList;
                // With any other count, including zero, the layouts keep their current visibility.
                if (host.flightBriefList.size() == 1
                        || host.flightBriefList.size() == 2) {
                    host.creditCardLayout.setVisibility(View.VISIBLE);
                    host.bankTransferLayout.setVisibility(View.VISIBLE);
                    host.loadErrLayout.setVisibility(View.GONE);
                    host.contentLayout.setVisibility(View.GONE);
                    host.scrollView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        host.loadErrLayout.setVisibility(View.VISIBLE);
        host.contentLayout.setVisibility(View.GONE);
        host.loadErrLayout.showError(header, header.getRspDesc());
        host.scrollView.setVisibility(View.GONE);
        ToastUtil.showToast("获取失败", host.activity);
    }
}

/*
 * Loads payment notices for FlightChoosePaymentActivity and chooses which payment layouts to
 * reveal. On success with a body and a list, it hides the content and error layouts, shows the
 * scroll view and stores the list on the host. It then checks each entry's payTypeName against two
 * fixed strings. When onHeader fires it shows the error page and a toast, and a cancel only shows
 * a toast.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetPayNoticeResBody;
import com.qualerel.pad.util.ToastUtil;

class PayNoticeCallback extends WebServiceCallbackAdapter {

    final FlightChoosePaymentActivity host;

    PayNoticeCallback(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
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
                .getResponseContent(GetPayNoticeResBody.class);
        if (responseContent != null) {
            GetPayNoticeResBody body = (GetPayNoticeResBody) responseContent
                    .getBody();
            if (body == null || body.payNoticeList == null) {
                // A missing body or list leaves every view and host.payNoticeList as they were.
                return;
            }
            host.contentLayout.setVisibility(View.GONE);
            host.scrollView.setVisibility(View.VISIBLE);
            host.loadErrLayout.setVisibility(View.GONE);
            host.payNoticeList = body.payNoticeList;
            for (int i = 0; i < host.payNoticeList.size(); i++) {
                // The first string reveals creditCardLayout and the second reveals
                // bankTransferLayout. Layouts with no matching entry keep their earlier
                // visibility, and duplicate entries have no extra effect.
                if ("支付宝支付".equals(host.payNoticeList.get(i).payTypeName)) {
                    host.creditCardLayout.setVisibility(View.VISIBLE);

                }
                if ("信用卡直接支付".equals(host.payNoticeList.get(i).payTypeName)) {
                    host.bankTransferLayout.setVisibility(View.VISIBLE);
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

/*
 * Handles the reply to the pre-payment check for a flight order. A cancelled request only shows a
 * toast. A successful reply either starts payment at once or first asks the user to accept a
 * changed amount in a modal ConfirmDialog wired to PayCheckDialogListener. An error header
 * replaces the pay screen with the error layout.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.entity.json.flight.res.FlightBeforePayCheckResBody;
import com.qualerel.pad.util.ToastUtil;

class FlightPayCheckCallback extends WebServiceCallbackAdapter {
    final FlightPayFragment activity;

    FlightPayCheckCallback(FlightPayFragment myactivity) {
        super();
        activity = myactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        // 用户取消时提示
        ToastUtil.showToast("您已取消操作", activity.getHostActivity());
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // 支付前预验证完成
        ResponseContent body = jsonResponse.getResponseContent(FlightBeforePayCheckResBody.class);
        if (body != null) {
            final FlightBeforePayCheckResBody flightBeforePayCheckResBody = (FlightBeforePayCheckResBody) body
                    .getBody();
            // Any isChange value other than "1" skips confirmation; isChange must be non-null
            // because equals is called on it.
            if (!flightBeforePayCheckResBody.isChange.equals("1")) {
                // 无需确认，直接发送支付消息
                activity.payResultHandler.sendEmptyMessageDelayed(
                        activity.payType, 1);
            } else {
                // 需要确认，展示ConfirmDialog
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        activity.getHostActivity(), new PayCheckDialogListener(
                                this, flightBeforePayCheckResBody), 0,
                        flightBeforePayCheckResBody.changeDesc, "暂不支付","确认支付", "0");
                confirmDialog.showModal();
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        // 预验证返回错误，显示错误页面
        activity.loadErrLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadErrLayout.showError(header, header.getRspDesc());
        // Hiding the scroll view as well leaves only the error layout on screen; the same rspDesc
        // is then repeated as a toast.
        activity.scrollView.setVisibility(View.GONE);
        ToastUtil.showToast(header.getRspDesc(),
                activity.getHostActivity());
    }
}

/*
 * Handles the cancel-order reply for SceneryOrderDetailFragment. On success it shows a toast and
 * then navigates back. A non-success header runs the adapter's default handling and then toasts
 * the server's description.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.CancelOrderResBody;
import com.qualerel.pad.util.ToastUtil;

// 取消订单回调
class SceneryCancelOrderCallback extends WebServiceCallbackAdapter {
    final SceneryOrderDetailFragment fragment;

    SceneryCancelOrderCallback(SceneryOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        // Only the header of the parsed content is read here; the CancelOrderResBody body is not
        // used.
        ResponseContent content = response.getResponseContent(CancelOrderResBody.class);
        // Only rspCode "0000" counts as success. Any other code reaching onSuccess does nothing
        // and stays on the detail page.
        if (content != null && content.getHeader().getRspCode().equals("0000")) {
            ToastUtil.showToast("取消订单成功", this.fragment.activity);
            // The toast is shown before navigating away, using the fragment's activity field.
            this.fragment.navigateBackAfterCancel();
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        // The adapter's default onHeader runs before the toast.
        super.onHeader(header, requestInfo);
        ToastUtil.showToast(header.getRspDesc(), this.fragment.getActivity());
    }
}

/*
 * Handles the reply to a resend of the SMS code from SmsVerifyFragment, closing the fragment's
 * loadingDialog and confirming by toast on success.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class SendCodeCallback extends WebServiceCallbackAdapter {
    final SmsVerifyFragment fragment;

    SendCodeCallback(SmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A cancel is ignored here, with no toast, unlike the other callbacks of this flow.
     */
    @Override
    public void onCancel(CancelInfo cancelInfo) {
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        this.fragment.loadingDialog.dismiss();
        ToastUtil.showToast("验证码短信已发送，注意查收", this.fragment.activity);
    }

    /**
     * Error headers show the server's description text.
     */
    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(), this.fragment.activity);
    }
}

/*
 * Handles the reply to the verification code request from ForgotPasswordFragment. Success shows a
 * toast and opens the reset screen, an error header shows its description as a toast, and
 * cancellation does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class VerificationCodeCallback extends WebServiceCallbackAdapter {
    final ForgotPasswordFragment fragment;

    VerificationCodeCallback(ForgotPasswordFragment forgotPasswordFragment) {
        super();
        fragment =forgotPasswordFragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        // 取消事件
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // 成功通知与切换到下一个页面
        ToastUtil.showToast("验证码已通过短信发给您,请立即修改密码", fragment.getActivity());
        // The fragment's mobile field still holds the number the code was requested for, so the
        // reset screen receives it.
        fragment.openResetPasswordFragment();
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(),
                fragment.getActivity());
    }
}

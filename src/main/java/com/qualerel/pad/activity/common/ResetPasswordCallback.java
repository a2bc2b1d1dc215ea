/*
 * Handles the reply to the reset-password request from ResetPasswordFragment. Cancellation and
 * error headers only show a toast, while success shows a toast and clears the fragment back stack.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class ResetPasswordCallback extends WebServiceCallbackAdapter {
    final ResetPasswordFragment fragment;

    ResetPasswordCallback(ResetPasswordFragment resetPasswordFragment) {
        super();
        fragment = resetPasswordFragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", fragment.getHostActivity());
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // 密码修改成功提示
        ToastUtil.showToast("密码修改成功!", fragment.getHostActivity());

        FragmentManager fm = fragment.getHostActivity().getFragmentManager();
        fm.beginTransaction();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry, so
        // the forgot-password and reset screens, both added with addToBackStack, close together;
        // the pop runs asynchronously.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(),
                fragment.getHostActivity());
    }
}

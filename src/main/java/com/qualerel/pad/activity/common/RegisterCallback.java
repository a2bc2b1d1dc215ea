/*
 * Handles the reply to the final registration request sent by SmsVerifyFragment. Success replaces
 * the SMS screen with LoginFragment in the flow's container; a cancel or any error header only
 * shows a toast, and the server's header text is not shown.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class RegisterCallback extends WebServiceCallbackAdapter {

    final SmsVerifyFragment fragment;

    RegisterCallback(SmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", this.fragment.activity);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        FragmentTransaction transaction = this.fragment.getHostActivity()
                .getFragmentManager().beginTransaction();
        LoginFragment loginFragment = new LoginFragment();
        // The login screen is told the container id and the host intent's "pos" extra, defaulting
        // to -1.
        loginFragment.setTarget(this.fragment.targetContainerId, this.fragment.getHostActivity().getIntent().getIntExtra("pos", -1));
        if (this.fragment.targetContainerId != null) {
            // targetContainerId must parse as an int, or Integer.parseInt throws
            // NumberFormatException here. A null id falls back to R.id.ll_add.
            transaction.replace(
                    Integer.parseInt(this.fragment.targetContainerId),
                    loginFragment);
        } else {
            transaction.replace(R.id.ll_add, loginFragment);
        }
        // This commit, unlike the earlier steps of the flow, adds no back-stack entry.
        transaction.commit();
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        // Every error header shows the same fixed failure message rather than getRspDesc.
        ToastUtil.showToast("提交失败", this.fragment.activity);
    }
}

/*
 * Handles the reply to the code request sent when a password is accepted in SetPasswordFragment.
 * On success it toasts that the SMS was sent and hands a fresh transaction to showVerifyFragment,
 * which moves on to the code entry screen; errors and cancels only toast.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class SetPasswordCallback extends WebServiceCallbackAdapter {
    final SetPasswordFragment fragment;

    SetPasswordCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", this.fragment.getHostActivity());
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ToastUtil.showToast("验证码短信已发送，注意查收", this.fragment.getHostActivity());
        // The transaction is created here but configured and committed by the fragment, which
        // holds the stored mobile and password.
        FragmentTransaction transaction = this.fragment.getHostActivity().getFragmentManager()
                .beginTransaction();
        this.fragment.showVerifyFragment(transaction);
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(), this.fragment.getHostActivity());
    }
}

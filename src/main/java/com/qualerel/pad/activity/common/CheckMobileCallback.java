/*
 * Handles the reply to the mobile-registration check sent by MobileInputFragment, reading that
 * fragment's mobile and targetContainerId fields. A successful reply moves the flow on to
 * SetPasswordFragment, carrying the number under the "mobie" key. A header with code "1200" opens
 * a confirm dialog whose buttons DialogClickListener handles, and any other header code or a
 * cancel only shows a toast.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.ToastUtil;

class CheckMobileCallback extends WebServiceCallbackAdapter {
    final MobileInputFragment fragment;

    CheckMobileCallback(MobileInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", this.fragment.getHostActivity());
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        // A null response leaves the screen unchanged; only a non-null one advances the flow.
        if (response != null) {
            SetPasswordFragment setPasswordFragment = new SetPasswordFragment();
            setPasswordFragment.setTargetContainerId(this.fragment.targetContainerId);
            Bundle args = new Bundle();
            args.putString("mobie", this.fragment.mobile);
            setPasswordFragment.setArguments(args);
            FragmentTransaction transaction = this.fragment.getHostActivity().getFragmentManager().beginTransaction();
            // A non-null targetContainerId must parse with Integer.parseInt into a view id; when
            // none was set, the new fragment goes into R.id.ll_add.
            if (this.fragment.targetContainerId != null) {
                transaction.replace(Integer.parseInt(this.fragment.targetContainerId), setPasswordFragment);
            } else {
                transaction.replace(R.id.ll_add, setPasswordFragment);
            }
            // The back-stack entry lets Back return to the number input screen.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        if ("1200".equals(header.getRspCode())) {
            ConfirmDialog dialog = new ConfirmDialog(this.fragment.getHostActivity(), new DialogClickListener(this), 0, "您的手机号已经注册过星河会员。请使用手机号直接登录", "取消", "去登录");
            dialog.showWithGravity(17);
            dialog.hideCloseButton();
            return;
        }
        ToastUtil.showToast(header.getRspDesc(), this.fragment.getHostActivity());
    }
}

/*
 * Handles the cancel-order web response for the flight order detail screen. ConfirmCancelListener
 * triggers it through FlightOrderDetailFragment.cancelOrder. When the header's response type is
 * "0", it shows a toast, clears the whole fragment back stack and puts a fresh
 * FlightOrderListFragment into R.id.ll_add. A header-level failure only shows a toast, and any
 * other response type is passed over silently.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

/**
 * 取消订单回调接口。
 *
 */
class CancelOrderCallback extends WebServiceCallbackAdapter {
    final FlightOrderDetailFragment fragment;

    CancelOrderCallback(FlightOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        // The body is read as a plain String, and only the header's response type decides the
        // outcome.
        ResponseContent<String> data = response.getResponseContent(String.class);
        if (data != null) {
            if (data.getHeader().getRspType().equals("0")) {
                ToastUtil.showToast("取消订单成功", fragment.activity);
                FragmentManager manager = fragment.activity.getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // This local shadows the fragment field, so from here on fragment means the new
                // list page; the activity was already read from the field above.
                FlightOrderListFragment fragment = new FlightOrderListFragment();
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the entire back
                // stack, so back cannot return to the cancelled order's detail.
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.replace(R.id.ll_add, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        // Runs instead of the base header handling, so the user sees only this toast.
        ToastUtil.showToast("取消订单失败，请稍后再试", fragment.activity);
    }

}

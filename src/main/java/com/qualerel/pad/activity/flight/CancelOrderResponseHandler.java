/*
 * Receives the result of a cancel-order request sent from the order detail activity. On success it
 * shows a toast and replaces the screen's fragments with a fresh order list. On a header-level
 * failure it shows a failure toast, and cancellation is passed to the base adapter.
 */
package com.qualerel.pad.activity.flight;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.common.FlightOrderListFragment;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

/**
 * notice 请求取消订单响应回调函数
 * 
 */
class CancelOrderResponseHandler extends WebServiceCallbackAdapter{

	final FlightOrderDetailActivity activity;
	
	CancelOrderResponseHandler(FlightOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		ResponseContent responseContent = response.getResponseContent(String.class);
		if (null != responseContent) {// 取消成功后清空返回栈，显示订单列表
			// The order list opens only when the response type is "0"; any other value shows
			// nothing.
			if (responseContent.getHeader().getRspType().equals("0")) {
				ToastUtil.showToast("取消订单成功", activity.activity);
				final FragmentManager fManager = activity.activity.getFragmentManager();
				final FragmentTransaction fTransaction = fManager.beginTransaction();
				FlightOrderListFragment orderListFragment = new FlightOrderListFragment();
				// Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back
				// stack, so Back cannot return to the cancelled order's detail.
				fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fTransaction.replace(R.id.container, orderListFragment);
				fTransaction.commit();
			}
		}
	}

	@Override
	public void onHeader(ResponseContent.Header originalHeader, RequestInfo originalRequest) {
		ToastUtil.showToast("取消订单失败，请稍后再试", activity.activity);
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

}

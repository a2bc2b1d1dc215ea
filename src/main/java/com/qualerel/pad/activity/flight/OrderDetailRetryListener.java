/*
 * Retries loading the order detail from the error page: it shows the loading layout, hides the
 * order's scroll view and asks the activity to request the detail again.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * notice 获取订单详情信息请求失败后，重试时的回调函数 
 * 
 */
class OrderDetailRetryListener implements ErrorPageListener {

	final FlightOrderDetailActivity activity;
	
	OrderDetailRetryListener(FlightOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		showLoading();
		activity.scrollView.setVisibility(View.GONE);
		activity.getOrderDetail();
	}

	private void showLoading() {
		
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.loadErrLayout.showLoading();
	}
}

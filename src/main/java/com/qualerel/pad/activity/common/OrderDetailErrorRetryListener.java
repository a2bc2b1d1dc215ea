/*
 * Retry action for the order-detail error page. It shows the loading container in place of the
 * error view, hides the content, then sends requestOrderDetail again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class OrderDetailErrorRetryListener implements ErrorPageListener {

	final OrderTravelDetailFragment owner;
	
	OrderDetailErrorRetryListener(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRetry() {
		showLoadingPlaceholder();
		owner.detailContainer.setVisibility(View.GONE);
		owner.paymentInfoContainer.setVisibility(View.GONE);
		owner.contentScroll.setVisibility(View.GONE);
		
		// Restarts the whole chain; a successful detail reply sends the state-track request again.
		owner.requestOrderDetail();
	}
	
	/**
	 * 显示进度转滚动条
	 */
	private void showLoadingPlaceholder() {
		owner.loadingContainer.setVisibility(View.VISIBLE);
		owner.loadErrLayout.hideError();
	}

}

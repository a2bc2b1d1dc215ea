/*
 * Retries a failed order-list load: it turns refresh back on, swaps the error page for the loading
 * view, hides the list and requests the current page again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class LoadErrRetryListener implements ErrorPageListener {
	final OrderListFragment owner;

	LoadErrRetryListener(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}

	private void showLoadingView() {
		this.owner.loadingLayout.setVisibility(View.VISIBLE);
		this.owner.errorLayout.hideError();
	}

	@Override
	public void onRetry() {
		this.owner.refreshEnabled = true;
		showLoadingView();
		this.owner.listView.setVisibility(View.GONE);
		this.owner.requestOrderList();
	}
}

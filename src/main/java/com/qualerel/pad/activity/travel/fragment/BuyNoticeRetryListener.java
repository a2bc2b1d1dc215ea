/*
 * Retry handler for the buy-notice error page: it shows the loading state, then sends the request
 * again.
 */
package com.qualerel.pad.activity.travel.fragment;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class BuyNoticeRetryListener implements ErrorPageListener {
	final NoticeFragment fragment;

	BuyNoticeRetryListener(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.showLoading();
		fragment.requestBuyNotices();
	}
}

/*
 * Retry handler for the feature page's error layout: it shows the loading state, then requests the
 * line packages again.
 */
package com.qualerel.pad.activity.travel.fragment;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class LineDetailRetryListener implements ErrorPageListener {
	final FeatureFragment fragment;

	LineDetailRetryListener(FeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.showLoading();
		fragment.requestLineDetail();
	}
}

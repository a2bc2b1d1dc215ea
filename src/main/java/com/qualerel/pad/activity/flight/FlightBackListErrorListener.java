/*
 * Retry action of the return list's error page. It hides the list, empty and error layouts and
 * requests prices again; FlightPriceCallback then shows either the list or the error.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 错误提示框的处理
 * 
 */
class FlightBackListErrorListener implements ErrorPageListener {

	final FlightBackListActivity activity;

	FlightBackListErrorListener(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.backListView.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.requestFlightPrices();
	}
}

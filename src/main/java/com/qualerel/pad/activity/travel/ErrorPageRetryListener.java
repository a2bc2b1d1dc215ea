/*
 * When retry is pressed on the error page, shows the content area again and re-requests the images
 * for the line stored in currentLineId.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class ErrorPageRetryListener implements ErrorPageListener {
	private final TravelDetailActivity activity;

	ErrorPageRetryListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.showContent();
		activity.requestImages(activity.currentLineId);
	}

}

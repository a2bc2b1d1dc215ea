/*
 * Sends the error page's retry straight to the fragment's loadPayInfo, with no view changes first.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class FlightPayRetryListener implements ErrorPageListener {
	final FlightPayFragment owner;

	FlightPayRetryListener(FlightPayFragment flightPayFragment) {
		owner = flightPayFragment;
	}

	@Override
	public void onRetry() {
		owner.loadPayInfo();
	}
}

package com.qualerel.pad.activity.common;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class ErrorRetryListener3 implements ErrorPageListener {
	final FlightPayFragment owner;

	ErrorRetryListener3(FlightPayFragment flightPayFragment) {
		owner = flightPayFragment;
	}

	@Override
	public void onRetry() {
		owner.loadPayInfo();
	}
}

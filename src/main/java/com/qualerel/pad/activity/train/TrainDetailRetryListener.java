/*
 * Reloads the train schedule from the error page's retry action, passing 0 as the failed
 * pre-booking paths do.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class TrainDetailRetryListener implements ErrorPageListener {

	final TrainDetailActivity activity;

	TrainDetailRetryListener(TrainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		TrainDetailActivity.reloadSchedule(activity, 0);
	}
}

/*
 * Reloads the train schedule on pull-to-refresh, passing 1 to reloadSchedule, but only for refresh
 * type 1. It returns false for every type.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.pull.PullRefreshListener;

class TrainDetailRefreshListener implements PullRefreshListener {

	final TrainDetailActivity activity;

	TrainDetailRefreshListener(TrainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onRefresh(int refreshType) {
		if (1 == refreshType) {
			TrainDetailActivity.reloadSchedule(activity, 1);
		}
		return false;
	}
}

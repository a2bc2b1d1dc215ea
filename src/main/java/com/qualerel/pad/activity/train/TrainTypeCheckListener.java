/*
 * Each tick or untick of the train-type checkbox logs a tracking event and sets the search view's
 * trainTypeFilter, which startSearch then passes on as the type extra.
 */
package com.qualerel.pad.activity.train;

import android.widget.CompoundButton;

import com.qualerel.pad.util.CommonUtil;

class TrainTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TrainSearchView owner;

	TrainTypeCheckListener(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		CommonUtil.trackEvent(owner.activity
				.getApplicationContext(), "g_1001", "checilx");
		owner.trainTypeFilter = isChecked ? "GD,D" : "";
	}
}

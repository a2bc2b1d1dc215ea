/*
 * Handles taps on the return date strip. The tapped slot becomes the return date, prices are
 * requested for that date, and the strip redraws.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;

/**
 * 当日期的选中发生变化
 * 
 */
class FlightBackDateSelectListener implements SimulateItemClickListener {

	final FlightBackListActivity activity;

	FlightBackDateSelectListener(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(SimulateListView parent, View view, int position, long id) {
		// Tapping the slot that is already selected (totalCount) does nothing.
		if (position != activity.totalCount) {
			if (activity.loadedCount <= 2) {
				activity.backFlyOffTime = activity.lowestPrices.get(position).queryDate;
				activity.placeholderText = activity.backFlyOffTime;
			} else {
				// Past index 2, the strip starts three entries before loadedCount. With
				// loadedCount 10, slot 1 reads entry 8 and slot 3 reads entry 10.
				activity.backFlyOffTime = activity.lowestPrices.get((activity.loadedCount + position - 3)).queryDate;
				activity.placeholderText = activity.backFlyOffTime;
			}
			activity.requestFlightPrices();
			activity.totalCount = position;
			activity.backHelper.notifyDataSetChanged();
		}
	}

}

/*
 * Click handler for the expand bar that shows or hides the list of older order-state entries,
 * swapping the arrow drawables on both icons to match. With one entry or fewer there is nothing to
 * expand, so a click only hides the toggle icon.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.R;

class ExpandToggleListener implements View.OnClickListener {
	final OrderTravelDetailFragment owner;
	/**
	 * Total entries in the state-track list, counting the first one shown in the header row.
	 */
	final int orderCount;
	
	ExpandToggleListener(OrderTravelDetailFragment fragment, int cnt) {
		owner = fragment;
		orderCount = cnt;
	}

	@Override
	public void onClick(View v) {
		if (orderCount <= 1) {
			owner.expandToggleIcon.setVisibility(View.GONE);
		} else {
			// The container's visibility is the only state this listener keeps, and each click
			// flips it.
			if (owner.stateTrackContainer.getVisibility() == View.GONE) {
				owner.expandIcon.setBackgroundDrawable((owner.activity.getResources().getDrawable(R.drawable.vehicle_filter_down_arrow_bg)));
				owner.stateTrackContainer.setVisibility(View.VISIBLE);
				owner.expandToggleIcon.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.hotel_order_up_arrow_bg1));
			} else {
				owner.expandIcon.setBackgroundDrawable((owner.activity.getResources().getDrawable(R.drawable.transparent)));
				owner.expandToggleIcon.setBackgroundDrawable(owner.activity.getResources().getDrawable(R.drawable.hotel_order_up_arrow_bg));
				owner.stateTrackContainer.setVisibility(View.GONE);
			}
		}
	}
}

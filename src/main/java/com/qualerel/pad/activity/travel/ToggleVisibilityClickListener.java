/*
 * Expands or collapses the order tracking container, swapping the status icon between its close
 * and open drawables to match.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.R;

class ToggleVisibilityClickListener implements View.OnClickListener {
	private final TravelChoosePaymentActivity activity;

	ToggleVisibilityClickListener(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Only GONE counts as collapsed; a container left INVISIBLE is treated as expanded and is
		// set to GONE.
		if (activity.trackContainer.getVisibility() == View.GONE) {
			activity.trackContainer.setVisibility(View.VISIBLE);
			activity.statusIcon
					.setBackgroundResource(R.drawable.order_detail_track_close);
		} else {
			activity.trackContainer.setVisibility(View.GONE);
			activity.statusIcon
					.setBackgroundResource(R.drawable.order_detail_track_open);
		}
	}

}

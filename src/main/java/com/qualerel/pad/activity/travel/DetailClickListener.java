/*
 * Forwards a click on its view to the detail activity's share action.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	private final TravelDetailActivity activity;

	DetailClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.share();
	}

}

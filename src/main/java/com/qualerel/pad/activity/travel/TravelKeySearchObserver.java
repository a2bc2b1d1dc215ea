/*
 * Keeps TravelKeySearchActivity's footer in step with its history adapter: on each data change the
 * footer becomes INVISIBLE when the adapter has no rows, and VISIBLE otherwise.
 */
package com.qualerel.pad.activity.travel;

import android.database.DataSetObserver;
import android.view.View;

class TravelKeySearchObserver extends DataSetObserver {

	final TravelKeySearchActivity activity;

	TravelKeySearchObserver(TravelKeySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged() {
		if (activity.historyAdapter.getCount() < 1) {
			activity.footerLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.footerLayout.setVisibility(View.VISIBLE);
		}
		super.onChanged();
	}
}

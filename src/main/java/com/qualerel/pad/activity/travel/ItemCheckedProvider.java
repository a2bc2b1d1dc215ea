/*
 * Reports a row as highlighted exactly when the inner list of the activity's pull-to-refresh view
 * has that position checked, so highlighting follows the list's choice state.
 */
package com.qualerel.pad.activity.travel;

import android.widget.ListView;

import com.qualerel.pad.activity.travel.adapter.ItemCheckStateProvider;

class ItemCheckedProvider implements ItemCheckStateProvider {
	private final TravelDetailActivity activity;

	ItemCheckedProvider(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isHighlighted(int position) {
		return activity.listView.getRefreshableView().isItemChecked(position);
	}

}

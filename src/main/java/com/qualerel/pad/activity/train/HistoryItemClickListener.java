/*
 * Tapping a history row logs a tracking event and copies that route's start and end stations into
 * the search form's labels. It does not start a search.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.util.CommonUtil;

class HistoryItemClickListener implements SimulateItemClickListener {
	final TrainSearchView owner;

	HistoryItemClickListener(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(SimulateListView p, View v, int pos, long id) {
		CommonUtil.trackEvent(owner.activity
				.getApplicationContext(), "g_1001", "lishijilu");
		// pos is a position in historyCities, the newest-first list that the adapter draws from.
		owner.startCityText.setText(owner.historyCities.get(pos).startCity);
		owner.endCityText.setText(owner.historyCities.get(pos).endCity);
	}
}

/*
 * Feeds the search view's history list, where each row shows one route's start and end station
 * from owner.historyCities. The list is read on every call, so the adapter shows whatever list the
 * view holds at that moment.
 */
package com.qualerel.pad.activity.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

class HistoryAdapter extends BaseAdapter {
	final TrainSearchView owner;

	HistoryAdapter(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.historyCities.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		// Only new rows are inflated and get a holder with their two labels. Recycled rows reuse
		// the holder stored in their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.context).inflate(
					R.layout.flight_search_history_ucfirst, null);
			holder = new HistoryViewHolder();
			holder.startCityView = (TextView) convertView
					.findViewById(R.id.lvhouch_historyeemcaiiel);
			holder.endCityView = (TextView) convertView
					.findViewById(R.id.lvhouch_historyeemcaiidie);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		// pos indexes the newest-first list, so row 0 is the latest search.
		holder.startCityView.setText(owner.historyCities.get(pos).startCity);
		holder.endCityView.setText(owner.historyCities.get(pos).endCity);
		return convertView;
	}
}

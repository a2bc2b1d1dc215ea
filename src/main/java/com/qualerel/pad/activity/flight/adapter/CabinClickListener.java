/*
 * Click handler for one cabin row. It keeps the flight (group) and cabin (child) indices it was
 * built with, and on a click it hands that cabin's fProductID, its flight and the cabin itself to
 * the adapter's flightListActivity.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.view.View;

class CabinClickListener implements View.OnClickListener {
	final int groupPosition;
	final int childPosition;
	final FlightExpandableAdapter adapter;

	CabinClickListener(FlightExpandableAdapter adapter,int groupPosition,
			int childPosition) {
		this.adapter=adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// The lookup runs at click time against the adapter's current flightList, so the stored
		// indices must still be valid then.
		adapter.flightListActivity.showPopBuyNoticties(
				adapter.flightList.get(groupPosition).cabins.get(childPosition).fProductID, adapter.flightList.get(groupPosition),
				adapter.flightList.get(groupPosition).cabins.get(childPosition));
	}

}

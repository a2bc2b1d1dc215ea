package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

/**
 * 返程航班列表项的点击
 * 
 */
class FlightBackItemClickListener implements AdapterView.OnItemClickListener {
	final FlightBackListActivity activity;

	FlightBackItemClickListener(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes goFlights, the sorted list the rows show.
		activity.orderBundle.putSerializable("backflightObject", activity.goFlights.get(position));
		// totalCount is the selected slot; past index 2 the slots start at loadedCount - 3, as in
		// FlightBackDateSelectListener.
		activity.orderBundle.putString("backweek", activity.lowestPrices.get(activity.loadedCount <= 2
				? activity.totalCount : activity.loadedCount + activity.totalCount - 3).week);
		activity.orderBundle.putInt("backgroupPosition", position);

		// The bundle is filled before the temp order is requested, whose callback adds its own
		// result and opens the order form.
		activity.createTempOrder();
	}

}

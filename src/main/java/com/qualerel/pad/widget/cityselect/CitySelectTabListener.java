/*
 * Tab callback for the flight city screen that handles only tab 0. It resets cityTag to 0 and
 * refreshes the list, but only when cityTag was not already 0.
 */
package com.qualerel.pad.widget.cityselect;

import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class CitySelectTabListener implements OnTabSelectedListener {

	final CitySelectFlightActivity activity;

	CitySelectTabListener(CitySelectFlightActivity citySelectFlightActivity) {
		activity = citySelectFlightActivity;
	}

	@Override
	public void onTabSelected(int id) {
		switch (id) {
		case 0:
			if (activity.cityTag != 0) {
				activity.cityTag = 0;
				activity.refreshListView();
			}
			break;
		}
	}
}

/*
 * Item click listener for the nearby city results that selects the nearby airport city of the
 * clicked row.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.entity.json.cityselect.FlightNearCityObj;

/**
 * 搜索结果为空时，匹配的城市点击事件
 */
class FlightNearCityClickListener implements AdapterView.OnItemClickListener {
	final CitySelectFlightActivity activity;

	FlightNearCityClickListener(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1,
			int position, long arg3) {
		// The position indexes activity.nearCities directly, which assumes each list row maps
		// one-to-one onto that list.
		FlightNearCityObj nearCityobj = activity.nearCities
				.get(position);
		// Passes nearCityName, not the searched cityName, to selectCity.
		activity.selectCity(nearCityobj.nearCityName);
	}
}

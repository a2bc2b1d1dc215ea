/*
 * Item click listener that passes the text of the clicked row to the activity's selectCity.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 选择城市点击事件
 */
class FlightCityTextClickListener implements AdapterView.OnItemClickListener {
	final CitySelectFlightActivity activity;

	FlightCityTextClickListener(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int arg2,
			long arg3) {
		// Casts the row view to a TextView, so each row in the attached list must be a TextView;
		// the position arguments are ignored.
		String text = ((TextView) view).getText().toString();
		activity.selectCity(text);
	}
}

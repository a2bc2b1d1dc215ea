/*
 * Item click listener for the travel city search that looks up the city named by the text in the
 * search field and passes it to onCityChosen.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择城市点击事件
 */
class TravelCityClickListener implements AdapterView.OnItemClickListener {
	
	final CitySelectTravelActivity activity;

	TravelCityClickListener(CitySelectTravelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
		                        long arg3) {
		// The clicked row is ignored; the lookup uses the text the field holds when the listener
		// runs.
		String text = activity.mAutoCompleteTextView.getText().toString();
		CityInfo cityInfo = activity.findCity(text);
		// If findCity returns null, the click has no effect.
		if (cityInfo != null) {
			activity.onCityChosen(cityInfo);
		}
	}
}

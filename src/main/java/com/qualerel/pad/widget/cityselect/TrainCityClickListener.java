/*
 * Item click listener that passes the text of the clicked row to the activity's returnCity.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TrainCityClickListener implements AdapterView.OnItemClickListener {
	final CitySelectTrainActivity activity;

	TrainCityClickListener(CitySelectTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
		                        long arg3) {
		// Casts the row view to a TextView, so each row must be a TextView; the position arguments
		// are ignored.
		String text = ((TextView) view).getText().toString();
		activity.returnCity(text);
	}
}

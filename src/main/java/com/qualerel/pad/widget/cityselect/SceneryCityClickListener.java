/*
 * Item click listener for the scenery city search that returns the text in the search field, not
 * the clicked row.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择城市点击事件
 */
class SceneryCityClickListener implements AdapterView.OnItemClickListener {
	final CitySelectSceneryActivity activity;

	SceneryCityClickListener(CitySelectSceneryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
		                        long arg3) {
		// The clicked row and position are ignored; only the text the field holds when the
		// listener runs is passed to returnCity.
		String text = activity.mAutoCompleteTextView.getText().toString();
		activity.returnCity(text);
	}
}

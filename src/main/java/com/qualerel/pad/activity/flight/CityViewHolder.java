/*
 * Holds the label and selection marker of one popular-city row, so getView can skip findViewById
 * on recycled rows.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.TextView;

/**
 * notice 城市列表项控件
 * 
 */
class CityViewHolder {
	final CityListAdapter adapter;
	TextView label;
	View selectionMarker;

	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}

package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.AdapterView;

/**
 * Define an item click listener to select one item.
 * 
 * 
 */
class TrainListItemClickListener implements AdapterView.OnItemClickListener {

	final TrainListActivity activity;
	
	TrainListItemClickListener(TrainListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the clicked position to openTrainDetail unchanged.
		activity.openTrainDetail(position);
	}
}

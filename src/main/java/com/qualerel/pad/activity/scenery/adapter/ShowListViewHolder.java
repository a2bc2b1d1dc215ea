/*
 * Caches a time-slot row's TextView and the adapter that built the row.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.widget.TextView;

class ShowListViewHolder {
	final ShowListAdapter adapter;
	TextView timeView;
	
	ShowListViewHolder(ShowListAdapter adapter) {
		this.adapter = adapter;
	}
}

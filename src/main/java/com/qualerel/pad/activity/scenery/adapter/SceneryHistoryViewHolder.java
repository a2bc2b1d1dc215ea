/*
 * Holds the name and time TextViews of one history row plus the adapter that created it.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.widget.TextView;

class SceneryHistoryViewHolder {
	final SceneryHistoryAdapter adapter;
	TextView nameView;
	TextView timeView;

	SceneryHistoryViewHolder(SceneryHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}

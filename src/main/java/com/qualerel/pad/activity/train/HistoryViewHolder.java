/*
 * Caches one history row's two station labels; the holder is kept in the row view's tag.
 */
package com.qualerel.pad.activity.train;

import android.widget.TextView;

class HistoryViewHolder {
	TextView startCityView;
	TextView endCityView;
}

/*
 * Caches the text views of a distance row; group rows use only titleView.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.TextView;

class DistanceViewHolder {
	TextView nameView;
	TextView distanceView;

	TextView titleView;
}

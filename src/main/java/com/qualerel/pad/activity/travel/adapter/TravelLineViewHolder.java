/*
 * Caches the views of one travel line row, so recycled rows skip findViewById lookups.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TravelLineViewHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView address;
	TextView score;
	TextView label1;
	TextView label2;
	TextView description;
}

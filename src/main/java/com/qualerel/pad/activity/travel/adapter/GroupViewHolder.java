/*
 * Caches the group-row views that getGroupView refills; the book button is not held here and is
 * looked up on each call.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
	LinearLayout topDividerLayout;
	TextView nameView;
	TextView subNameView;
	ImageView arrowView;
	TextView priceView;
	TextView originalPriceView;
	TextView peopleCountView;
}

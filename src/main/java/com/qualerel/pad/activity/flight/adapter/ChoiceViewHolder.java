/*
 * Holds one choice row's title and icon views, stored as the row tag.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder{
	TextView titleView;
	ImageView iconView;
}

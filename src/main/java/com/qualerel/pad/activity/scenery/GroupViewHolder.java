/*
 * Caches a filter group row's title, selected value and arrow views.
 */
package com.qualerel.pad.activity.scenery;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{
	TextView valueView;

	TextView titleView;

	ImageView arrowView;
}

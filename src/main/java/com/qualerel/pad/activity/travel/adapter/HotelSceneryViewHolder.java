/*
 * Caches a row's name, address and container views for reuse.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class HotelSceneryViewHolder {
	TextView nameView;
	TextView addressView;
	RelativeLayout containerLayout;
}

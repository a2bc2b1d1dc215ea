/*
 * Caches a bright-spot row's title and content views for reuse.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.TextView;

class BrightSpotViewHolder {
	TextView title;
	TextView content;
}

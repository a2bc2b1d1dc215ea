/*
 * Caches the five text views of one stop row so a reused row needs no further lookups.
 */
package com.qualerel.pad.activity.train;

import android.widget.TextView;

class StopViewHolder {
	public TextView indexText;
	public TextView placeText;
	public TextView fromTimeText;
	public TextView toTimeText;
	public TextView waitTimeText;
}

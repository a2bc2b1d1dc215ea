/*
 * Caches the suggestion row's name TextView so recycled rows skip findViewById.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.widget.TextView;

class AutoSceneryNameViewHolder {
	TextView nameView;
}

/*
 * Caches the four views of one order-flow row so TrainOrderFlowAdapter skips repeated findViewById
 * lookups.
 */
package com.qualerel.pad.activity.train;

import android.widget.ImageView;
import android.widget.TextView;

class FlowViewHolder {
	public ImageView statusIcon;
	public TextView statusText;
	public ImageView topLine;
	public ImageView bottomLine;

	FlowViewHolder() {
	}
}

/*
 * Holds a notice row's icon, title and content views between getView calls.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BuyNoticeViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView contentView;
}

/*
 * Holds one address row's child views so getView can skip lookups when a row is reused.
 */
package com.qualerel.pad.activity.train;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ReceiverViewHolder {
	ImageView icon;
	TextView nameText;
	TextView addressText;
	CheckBox checkBox;
}

/*
 * Caches one row's child views and is stored on the row as its tag, so recycled rows are rebound
 * without lookups.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {

	final ContactPickerView panel;

	ContactViewHolder(ContactPickerView panel) {
		this.panel = panel;
	}

	ImageView icon;
	TextView nameView;
	TextView certView;
	View divider;
	CheckBox checkBox;
}

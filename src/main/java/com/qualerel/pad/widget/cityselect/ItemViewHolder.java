/*
 * Holds one StringListAdapter row's label and check views; it is stored as the row's tag so the
 * row can be reused.
 */
package com.qualerel.pad.widget.cityselect;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	final StringListAdapter owner;
	TextView label;
	ImageView check;
	
	ItemViewHolder(StringListAdapter stringListAdapter) {
		owner = stringListAdapter;
	}
}

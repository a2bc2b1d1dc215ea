/*
 * Caches one multi-select row's label and check icon so recycled rows skip findViewById.
 */
package com.qualerel.pad.widget.filter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	ItemViewHolder(MultiSelectFilterLayout owner) {
		this.owner = owner;
	}

	final MultiSelectFilterLayout owner;
	
	TextView label;
	
	ImageView checkIcon;
	
}

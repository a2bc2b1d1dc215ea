/*
 * Caches one option row's label and check icon, stored in the row's tag.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder {
	TextView label;
	ImageView checkedIcon;
}

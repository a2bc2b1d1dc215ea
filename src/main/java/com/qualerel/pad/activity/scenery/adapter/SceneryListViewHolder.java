/*
 * Plain field bag with no behaviour of its own: the list adapter fills it when a row is inflated
 * and reads it on each later bind.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a scenery result row's views in the row's tag, so findViewById runs only once per
 * inflated row.
 */
class SceneryListViewHolder {
	ImageView imageView;
	ImageView hotImageView;
	TextView nameView;
	TextView tagView;
	TextView secondTagView;
	TextView bookNumView;
	TextView themeView;
	TextView gradeView;
	TextView payLabelView;
	TextView priceView;
	TextView bookView;
	TextView extraView;
	TextView remarkView;
	TextView pointView;
	TextView soldOutView;
	RelativeLayout itemLayout;
}

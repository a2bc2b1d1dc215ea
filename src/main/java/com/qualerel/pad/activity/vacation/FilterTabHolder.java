package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

import com.qualerel.pad.widget.roundedimage.RoundedImageView;

/**
 * 筛选方格对象
 */
class FilterTabHolder {
		/**
		 * 筛选方格标签
		 */
		TextView  label;
		/**
		 * 已筛选标记
		 */
		RoundedImageView indicator;

	}

package com.qualerel.pad.activity.vacation;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 筛选项格子对象
 */
class FilterValueHolder {
		/**
		 * 筛选标签
		 */
		TextView  label;
		/**
		 * 选中图标
		 */
		ImageView checkIcon;

	}

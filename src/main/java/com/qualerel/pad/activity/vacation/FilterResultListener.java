package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.activity.vacation.entity.object.FilterResultObj;

/**
 * 筛选结果回调监听器。
 */
public interface FilterResultListener {

		/**
		 * 筛选结果通知。
		 *
		 * @param newFilter 新筛选结果
		 */
		public abstract void onFilterResult(FilterResultObj newFilter);
	}

/*
 * Handles taps in the single-choice line quality list of a filter view. It stores the tapped
 * option's value in filter.lineQuality and keeps the category key in selectedKeys only while that
 * value is non-empty. It then refreshes both the option list and the category column.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

/**
 * 筛选选项点击回调
 */
class LineQualityFilterListener implements AdapterView.OnItemClickListener {

		final FilterView owner;
		final ArrayList items;
		final String filterKey;

		/**
		 * 筛选选项点击回调。构造函数。
		 *
		 * @param filterView 所属筛选视图
		 * @param lineQualityList 筛选项列表
		 * @param filterCategorySortOrder 筛选类别标识
		 */
		LineQualityFilterListener(FilterView filterView, ArrayList lineQualityList, String filterCategorySortOrder) {
			owner = filterView;
			items = lineQualityList;
			filterKey = filterCategorySortOrder;
		}

		/**
		 * 筛选选项点击回调。
		 *
		 * @see android.widget.AdapterView.OnItemClickListener
		 */
		public void onItemClick(AdapterView adapterview, View view, int index, long l) {
			DisplayValueInfo info = (DisplayValueInfo) items.get(index);
			// Tapping the option already stored changes nothing and skips both refreshes; a null
			// stored value always counts as a change.
			if (owner.filter.lineQuality == null || !owner.filter.lineQuality.equals(info.value)) {
				owner.filter.lineQuality = info.value;
				// An empty value removes the category marker and a non-empty one adds it. The
				// contains checks keep filterKey in the list at most once; e.g. picking "2" and
				// then "3" adds the key only once.
				if (TextUtils.isEmpty(owner.filter.lineQuality)) {
					if (owner.selectedKeys.contains(filterKey)) {
						owner.selectedKeys.remove(filterKey);
					}
				} else {
					if (!owner.selectedKeys.contains(filterKey)) {
						owner.selectedKeys.add(filterKey);
					}
				}
				owner.valueAdapter.notifyDataSetChanged();
				owner.tabAdapter.notifyDataSetChanged();
			}
		}
	}

/*
 * Handles taps in the multi-choice scenery list of a filter view and keeps filter.scenerys in step
 * with them. Row 0 resets the selection, while other rows toggle their own value. After each tap
 * the category key is added to or removed from selectedKeys and both adapters are refreshed.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

/**
 * 景点类型筛选项点击回调。
 */
class SceneryFilterListener implements AdapterView.OnItemClickListener {

		final FilterView owner;
		final ArrayList items;
		final String filterKey;

		/**
		 * 景点类型筛选项点击回调。构造函数。
		 *
		 * @param filterView 所属筛选视图
		 * @param sceneryTypeList 筛选项列表
		 * @param filterCategorySortOrder 筛选类别标识
		 */
		SceneryFilterListener(FilterView filterView, ArrayList sceneryTypeList, String filterCategorySortOrder) {
			owner = filterView;
			items = sceneryTypeList;
			filterKey = filterCategorySortOrder;
		}

		/**
		 * @see android.widget.AdapterView.OnItemClickListener
		 */
		public void onItemClick(AdapterView adapterview, View view, int index, long l) {
			DisplayValueInfo info = (DisplayValueInfo) items.get(index);
			boolean alreadySelected = owner.filter.scenerys.contains(info.value);
			// Tapping a selected row other than the first removes only its value; tapping the
			// first row while it is selected resets the set to the single empty string.
			if (alreadySelected) {
				if (index != 0) {
					owner.filter.scenerys.remove(info.value);
				} else {
					owner.filter.scenerys.clear();
					owner.filter.scenerys.add("");
				}
			} else {
				// Picking the first row drops every other choice, while picking any other row
				// drops the empty-string entry first; e.g. {""} followed by a tap on row 2 with
				// value "b" gives {"b"}.
				if (index == 0) {
					owner.filter.scenerys.clear();
				} else {
					owner.filter.scenerys.remove("");
				}
				owner.filter.scenerys.add(info.value);
			}

			// An empty collection, or one holding the empty string, counts as no restriction and
			// unmarks the category. remove on a missing key changes nothing, so no contains check
			// is needed before it.
			if (owner.filter.scenerys.isEmpty() || owner.filter.scenerys.contains("")) {
				owner.selectedKeys.remove(filterKey);
			} else {
				if (!owner.selectedKeys.contains(filterKey)) {
					owner.selectedKeys.add(filterKey);
				}
			}
			owner.valueAdapter.notifyDataSetChanged();
			owner.tabAdapter.notifyDataSetChanged();
		}
	}

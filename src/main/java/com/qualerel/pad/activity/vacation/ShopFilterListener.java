/*
 * Handles taps in the single-choice shopping list of a filter view. It stores the tapped option's
 * value in filter.shop and marks the category in selectedKeys only while that value is non-empty.
 * It then redraws the option list and the category column.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

/**
 * 购物筛选项点击回调。
 * @see AdapterView.OnItemClickListener
 */
class ShopFilterListener implements AdapterView.OnItemClickListener {

		final FilterView owner;
		final ArrayList items;
		final String filterKey;

		/**
		 * 购物筛选项点击回调。构造函数。
		 * @param filterView 所属筛选视图
		 * @param shopTypeList 筛选项列表
		 * @param sortOrderIndex 筛选类别标识
		 */
		ShopFilterListener(FilterView filterView, ArrayList shopTypeList, String sortOrderIndex) {
			owner = filterView;
			items = shopTypeList;
			filterKey = sortOrderIndex;
		}

		/**
		 * 购物筛选项点击回调。
		 * @see android.widget.AdapterView.OnItemClickListener
		 */
		public void onItemClick(AdapterView adapterview, View view, int index, long l) {
			DisplayValueInfo info = (DisplayValueInfo) items.get(index);
			// Tapping the value already stored is ignored without a redraw; a null stored value
			// always counts as a change.
			if (owner.filter.shop == null || !owner.filter.shop.equals(info.value)) {
				owner.filter.shop = info.value;

				// An empty value removes filterKey and a non-empty one adds it; the contains
				// checks keep the key in selectedKeys at most once.
				if (TextUtils.isEmpty(owner.filter.shop)) {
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

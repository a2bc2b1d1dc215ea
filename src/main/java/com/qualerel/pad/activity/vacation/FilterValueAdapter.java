/*
 * Feeds the option list for the category selected in the owning filter view and draws each row's
 * check icon from the owner's filter object. The active category comes from mapping the selected
 * tab's key through tabIndexMap. Indexes 0, 1 and 3 are read as collections (days, times,
 * scenerys) with multi-select icons. Indexes 2, 4 and 5 are read as single strings (price, shop,
 * lineQuality) with radio icons. The multiSelect flag chooses which group is checked, so it has to
 * match the category the items belong to.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

/**
 * 筛选项适配器
 */
class FilterValueAdapter extends BaseAdapter {
		/**
		 * Owning view; it supplies the inflater context, the selected category and the current
		 * filter values read on every getView call.
		 */
		final FilterView owner;
		/**
		 * 是否多选
		 */
		boolean multiSelect;

		/**
		 * 筛选项列表
		 */
		ArrayList<DisplayValueInfo>  items;

		/**
		 * 筛选项适配器。构造函数。
		 * @param filterView 所属筛选视图
		 * @param obj 筛选项列表
		 * @param flag 是否多选
		 */
		public FilterValueAdapter(FilterView filterView, ArrayList<DisplayValueInfo> obj, boolean flag) {
			owner = filterView;
			items = obj;
			multiSelect = flag;
		}

		/**
		 * @see android.widget.Adapter
		 */
		public int getCount() {
			// A null item list shows as empty.
			return items == null ? 0 : items.size();
		}

		/**
		 * @see android.widget.Adapter
		 */
		public Object getItem(int i) {
			return null;
		}

		/**
		 * @see android.widget.Adapter
		 */
		public long getItemId(int i) {
			return 0L;
		}

		/**
		 * 按当前筛选类别显示选中状态。
		 * @see android.widget.Adapter
		 */
		public View getView(int i, View view, ViewGroup viewgroup) {
			FilterValueHolder holder = null;
			View childView;
			if (view == null) {
				// A row is inflated only without a recycled view; the holder is kept as the tag so
				// recycled rows skip the child lookups.
				childView = LayoutInflater.from(owner.activity).inflate(R.layout.filter_value_cell_view, null);
				holder = new FilterValueHolder();
				holder.label = (TextView) childView.findViewById(R.id.filter_value_label);
				holder.checkIcon = (ImageView) childView.findViewById(R.id.filter_value_check);
				childView.setTag(holder);
			} else {
				holder = (FilterValueHolder) view.getTag();
				childView = view;
			}
			DisplayValueInfo info = items.get(i);
			// Category index of the selected tab; it is unboxed into an int, so every tab key
			// needs an entry in tabIndexMap.
			int index = owner.tabIndexMap.get(owner.tabKeys.get(owner.selectedTab));
			// When the index matches none of the branches for the current flag, no icon is set on
			// this call and the row keeps the icon it already had.
			if (multiSelect) {
				if (index == 0) {
					// An empty collection means no restriction, which is drawn by checking only
					// row 0; e.g. with days empty only the first row is checked, while with days
					// holding v only the row whose value is v is checked.
					if (owner.filter.days.isEmpty() && i == 0) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else if (owner.filter.days.contains(info.value)) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_unchosed);
					}
				} else if (index == 1) {
					if (owner.filter.times.isEmpty() && i == 0) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else if (owner.filter.times.contains(info.value)) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_unchosed);
					}
				} else if (index == 3) {
					if (owner.filter.scenerys.isEmpty() && i == 0) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else if (owner.filter.scenerys.contains(info.value)) {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_chosed);
					} else {
						holder.checkIcon.setBackgroundResource(R.drawable.mul_unchosed);
					}
				}
			} else {
				if (index == 2) {
					// A null or empty price counts as the default and checks row 0; otherwise only
					// the row whose value equals the stored string gets the radio mark.
					if (TextUtils.isEmpty(owner.filter.price)) {
						if (i == 0) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					} else {
						if (owner.filter.price.equals(info.value)) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					}
				} else if (index == 4) {
					if (TextUtils.isEmpty(owner.filter.shop)) {
						if (i == 0) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					} else {
						if (owner.filter.shop != null && owner.filter.shop.equals(info.value)) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					}
				} else if (index == 5) {
					if (TextUtils.isEmpty(owner.filter.lineQuality)) {
						if (i == 0) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					} else {
						if (owner.filter.lineQuality != null && owner.filter.lineQuality.equals(info.value)) {
							holder.checkIcon.setBackgroundResource(R.drawable.radio_check);
						} else {
							holder.checkIcon.setBackgroundResource(R.drawable.unradio_check);
						}
					}
				}
			}
			// The label is set on every call, so recycled rows never show an earlier item's text.
			holder.label.setText(info.display);
			return childView;
		}


	}

/*
 * Feeds the category column of a filter view, with one cell for each entry of the owner's tabKeys.
 * The cell at the owner's selectedTab is highlighted. A marker shows on each category whose index,
 * looked up through tabIndexMap and turned into a string, is present in the owner's selectedKeys.
 * All state lives in the owning FilterView, so callers change it there and then call
 * notifyDataSetChanged to redraw.
 */
package com.qualerel.pad.activity.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

/**
 * 筛选方格适配器
 */
class FilterTabAdapter extends BaseAdapter {
		final FilterView owner;

		/**
		 * 筛选方格适配器。构造函数。
		 * @param obj 所属筛选视图
		 */
		FilterTabAdapter(FilterView obj) {
			owner = obj;
		}

		/**
		 * @see android.widget.Adapter
		 */
		public int getCount() {
			// A null key list yields zero rows instead of failing.
			return owner.tabKeys == null ? 0 : owner.tabKeys.size();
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
		 * 显示筛选类别，并标记已有筛选条件的类别。
		 * @see android.widget.Adapter
		 */
		public View getView(int i, View view, ViewGroup viewgroup) {
			FilterTabHolder holder = null;
			View childView;
			if (view == null) {
				// A cell is inflated only when no recycled view is given; its holder is stored as
				// the tag so later calls reuse the child views found here.
				childView = LayoutInflater.from(owner.activity).inflate(R.layout.filter_tab_cell_view, null);
				holder = new FilterTabHolder();
				holder.label = (TextView) childView.findViewById(R.id.filter_tab_label);
				holder.indicator = (RoundedImageView) childView.findViewById(R.id.filter_tab_check_indicator);
				childView.setTag(holder);
			} else {
				holder = (FilterTabHolder) view.getTag();
				childView = view;
			}


			if (i == owner.selectedTab) {
				holder.label.setTextColor(owner.getResources().getColor(R.color.GC15));
				childView.setBackgroundResource(R.color.model_tab_selected);

			} else {
				holder.label.setTextColor(owner.getResources().getColor(R.color.GC5));
				childView.setBackgroundResource(R.color.model_tab_unselected);
			}
			// selectedKeys is checked with a string, so the numeric index from tabIndexMap is
			// converted first; e.g. a tab mapped to 3 is marked when selectedKeys contains "3".
			String key = String.valueOf(owner.tabIndexMap.get(owner.tabKeys.get(i)));
			if(owner.selectedKeys.contains(key)){
				holder.indicator.setVisibility(View.VISIBLE);
			}else {
				
				holder.indicator.setVisibility(View.INVISIBLE);
			}
			holder.label.setText((CharSequence) owner.tabKeys.get(i));
			return childView;
		}

	}

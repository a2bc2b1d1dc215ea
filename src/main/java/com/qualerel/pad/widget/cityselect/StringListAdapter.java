/*
 * Adapter that shows strings as city_select_list_tiem rows and can mark one row as selected with a
 * check icon and orange text. Rows are reused through an ItemViewHolder kept in each view's tag.
 * Each row's background depends on whether it is the first row, the last row, a middle row, or the
 * only row.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

import java.util.ArrayList;

/**
 * 列表项为字符串的适配器
 *
 */
public class StringListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<String> items;
	/**
	 * Only the three-argument constructor sets this, so with the two-argument constructor no row
	 * is marked.
	 */
	private boolean highlightSelection = false;
	private int selectedPosition;

	public StringListAdapter(Context context, ArrayList<String> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public StringListAdapter(Context context, ArrayList<String> items,
			int selected) {
		super();
		this.context = context;
		this.items = items;
		highlightSelection = true;
		selectedPosition = selected;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string; callers who need the text must read their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ItemViewHolder(this);
			// The inflater is fetched on first use and reused for later rows.
			if (inflater == null) {
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			// 设置自定义布局文件
			convertView = inflater.inflate(R.layout.city_select_list_tiem, null);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.tv_flight_city);
			viewHolder.check = (ImageView) convertView
					.findViewById(R.id.city_select_check);
			// The holder goes in the tag so that a recycled view can skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		// Check and colour are set on every call, so a recycled row never keeps the previous row's
		// highlight.
		if (highlightSelection && selectedPosition == position) {
			viewHolder.check.setVisibility(View.VISIBLE);
			viewHolder.label.setTextColor(context.getResources().getColor(R.color.color_orange_txt));
		} else {
			viewHolder.check.setVisibility(View.GONE);
			viewHolder.label.setTextColor(context.getResources().getColor(R.color.gray_word_color));
		}

		viewHolder.label.setText(items.get(position));

		// 设置第一项和最后一项的背景
		if (position != getCount() - 1) {
			// A row that is not last gets the first-row background if it is row 0 and the middle
			// one otherwise; e.g. with 3 items, row 1 is middle.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.city_list_first_selecter);
			} else {
				convertView.setBackgroundResource(R.drawable.city_list_middle_selecter);
			}
		} else {
			// The last row: in a one-item list it is also row 0 and gets the all-round background;
			// otherwise it gets the last-row background.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.city_list_all_selecter);
			} else {
				convertView.setBackgroundResource(R.drawable.city_list_last_selecter);
			}
		}
		return convertView;
	}
}

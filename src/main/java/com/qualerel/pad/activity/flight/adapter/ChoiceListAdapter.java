/*
 * Single-choice list adapter over a string array. getView shows each string and marks the row
 * whose index equals selectedPosition with a red title and the selected icon. setSelectedPosition
 * moves the mark and asks the list to redraw. Rows are recycled through ChoiceViewHolder tags.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

public class ChoiceListAdapter extends BaseAdapter {
	private String[] items;
	private Context context;
	/**
	 * -1 matches no row, so nothing is marked until a real position is passed in or set.
	 */
	private int selectedPosition = -1;
	private LayoutInflater inflater;

	public ChoiceListAdapter(Context mContext, String[] items,
			int defaultSelectedPostion) {
		this.items = items;
		this.context = mContext;
		inflater = LayoutInflater.from(context);
		selectedPosition = defaultSelectedPostion;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string; callers read items[position] for the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder holder = null;

		// Only a new row is inflated and has its views looked up; a recycled row brings its holder
		// back through getTag.
		if (convertView == null) {
			holder = new ChoiceViewHolder();
			convertView = inflater.inflate(R.layout.product_filter_item,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.filter_item_title);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.filter_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		// 设置单选按钮的背景图标
		if (position == selectedPosition) {
			holder.iconView.setSelected(true);
			holder.iconView
					.setBackgroundResource(R.drawable.choice_item_gray);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			holder.iconView.setSelected(false);
			holder.iconView
					.setBackgroundResource(R.drawable.choice_item);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
		}

		holder.titleView.setText(items[position]);

		return convertView;
	}
}

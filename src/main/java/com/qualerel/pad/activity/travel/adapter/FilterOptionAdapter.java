/*
 * Lists the given option strings as single-choice rows. The row whose position equals
 * selectedIndex gets a visible, selected check icon and switch_blue_text colour, and every other
 * row gets black_text with the icon gone. setSelectedIndex stores a new index and asks the list to
 * redraw. An index of -1, or any index outside the array, leaves no row marked.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

public class FilterOptionAdapter extends BaseAdapter {

	private String[] items;
	private Context context;
	private LayoutInflater inflater;
	private int selectedIndex = -1;

	public FilterOptionAdapter(Context context, String[] items,
			int selectedIndex) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(this.context);

		this.selectedIndex = selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the option string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChoiceViewHolder();
			convertView = inflater.inflate(R.layout.area_sort_view, null);

			viewHolder.label = (TextView) convertView
					.findViewById(R.id.sort_name);
			viewHolder.checkedIcon = (ImageView) convertView
					.findViewById(R.id.sort_checked_icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChoiceViewHolder) convertView.getTag();
		}

		// Both branches set icon state, visibility and text colour, because a recycled row keeps
		// whatever its previous position left.
		if (position == selectedIndex) {
			viewHolder.checkedIcon.setSelected(true);
			viewHolder.checkedIcon.setVisibility(View.VISIBLE);

			viewHolder.label.setTextColor(context.getResources().getColor(
					R.color.switch_blue_text));
		} else {
			viewHolder.checkedIcon.setSelected(false);
			viewHolder.checkedIcon.setVisibility(View.GONE);
			viewHolder.label.setTextColor(context.getResources().getColor(
					R.color.black_text));
		}

		viewHolder.label.setText(items[position]);

		return convertView;
	}

}

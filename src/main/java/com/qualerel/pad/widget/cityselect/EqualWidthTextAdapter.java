/*
 * Adapter for a list of strings in which the available size, less a 10 dp margin, is split evenly
 * across the rows, and the row at selectedIndex is highlighted. The caller sets scrollViewWidth
 * and selectedIndex on the public fields and then asks the list to redraw; getView reads both on
 * each call.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.TongChengApplication;

/**
 * 文本列表适配器，按总尺寸平均分配各项的高度，并高亮选中项
 */
public class EqualWidthTextAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	/**
	 * Position of the highlighted row; -1 matches no position, so no row is highlighted.
	 */
	public int selectedIndex = -1;

	/**
	 * Total size to split among the rows, in pixels; while it is 0 or negative, rows keep the size
	 * from their layout.
	 */
	public int scrollViewWidth = 0;

	public int scrollViewOffset = 0;

	private String[] items;

	public EqualWidthTextAdapter(LayoutInflater inflater, String[] items) {
		this.inflater = inflater;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array counts as an empty list, so getView is never asked for a row in that case.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.widget_equal_width_item, null);
		TextView tv = (TextView) view.findViewById(R.id.ll_ewie_tv_item);
		if (scrollViewWidth > 0) {
			// The 10 dp margin is converted to pixels for the current screen before it is
			// subtracted.
			int textViewWidth = scrollViewWidth
					- (CommonUtil.dipToPixels(TongChengApplication.getInstance()
					.getApplicationContext(), 10.0F));
			int count = getCount();
			int textViewWidthEverage = textViewWidth / count;
			// Example: 280 px over 3 rows gives 93 with a remainder of 1, so row 0 gets 94 and
			// rows 1 and 2 get 93, which adds back up to 280.
			int remainderWidth = textViewWidth % count;
			// 余数分摊给前面的几项
			if (remainderWidth != 0 && position < remainderWidth) {
				textViewWidthEverage += 1;
			}
			// The computed value is applied as the height of the TextView; its width fills the
			// parent.
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					textViewWidthEverage));
		}

		tv.setText(items[position]);
		if (position == selectedIndex) {
			// Both branches set a background, so every row returned has an explicit background
			// whether or not it is selected.
			view.setBackgroundColor(0xFF9EA5AC);
		} else {
			view.setBackgroundResource(R.color.widget_equal_width_item);
		}

		return view;
	}
}

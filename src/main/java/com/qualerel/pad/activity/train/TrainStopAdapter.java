/*
 * Draws one row per stop in owner.items with a 1-based number, the place, both times and the wait
 * time. Rows are styled by where they fall against the range given to setRange. The start row
 * highlights the place and toTime, and the end row highlights the place and fromTime. Rows between
 * the two stay normal, and all the rest are greyed.
 */
package com.qualerel.pad.activity.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.Items;

class TrainStopAdapter extends BaseAdapter {
	final TrainStopListView owner;

	/**
	 * Both indexes stay -1 until a valid range arrives. With -1 no position equals the start or
	 * the end and none lies between, so every row is greyed.
	 */
	private int startIndex = -1;
	private int endIndex = -1;

	TrainStopAdapter(TrainStopListView owner) {
		super();
		this.owner = owner;
	}
	
	/**
	 * For example, setRange(2, -1) keeps the old bounds, yet the list still redraws.
	 */
	public void setRange(int start, int end) {
		if (start >= 0 && end >= 0) {
			startIndex = start;
			endIndex = end;
		}
		// -1 indicates that ignore this change
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StopViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.context).inflate(
					R.layout.train_stop_item, null, false);
			holder = new StopViewHolder();
			holder.indexText = (TextView) convertView
					.findViewById(R.id.stop_index);
			holder.placeText = (TextView) convertView
					.findViewById(R.id.stop_place);
			holder.fromTimeText = (TextView) convertView
					.findViewById(R.id.stop_from_time);
			holder.toTimeText = (TextView) convertView
					.findViewById(R.id.stop_to_time);
			holder.waitTimeText = (TextView) convertView
					.findViewById(R.id.stop_wait_time);
			convertView.setTag(holder);
		} else {
			holder = (StopViewHolder) convertView.getTag();
		}
		Items stop = owner.items.get(position);
		// A null entry returns the view untouched, so a recycled view still shows the row that
		// used it before.
		if (stop == null) {
			return convertView;
		}
		int normalFontColor = owner.context.getResources().getColor(
				R.color.train_stop_normal_font);
		int selectedFontColor = owner.context.getResources().getColor(
				R.color.box_lable_orange);
		int normalBgcolor = owner.context.getResources().getColor(
				R.color.train_stop_normal_bgcolor);
		holder.indexText.setText(String.valueOf(position + 1));
		holder.placeText.setText(stop.place);
		holder.fromTimeText.setText(stop.fromTime);
		holder.toTimeText.setText(stop.toTime);
		// The wait time is formatted into the wait_time_text string resource.
		holder.waitTimeText.setText(owner.context
				.getString(R.string.wait_time_text, stop.waitTime));
		// Every field is reset to the normal colours first because a recycled view keeps the
		// highlight, frame or grey of the row it last showed. The branches below only override
		// these defaults.
		holder.placeText.setTextColor(normalFontColor);
		holder.placeText.setTextColor(normalFontColor);
		holder.fromTimeText.setTextColor(normalFontColor);
		holder.toTimeText.setTextColor(normalFontColor);
		holder.waitTimeText.setTextColor(normalFontColor);
		holder.indexText.setBackgroundColor(normalBgcolor);
		holder.placeText.setBackgroundColor(normalBgcolor);
		holder.fromTimeText.setBackgroundColor(normalBgcolor);
		holder.toTimeText.setBackgroundColor(normalBgcolor);
		holder.waitTimeText.setBackgroundColor(normalBgcolor);
		// Start row: the place and toTime get the framed shape and the highlight colour. This
		// branch is checked first, so when the start and end are the same row, the start styling
		// wins.
		if (position == startIndex) {
			holder.indexText.setTextColor(normalFontColor);
			holder.placeText.setBackgroundResource(R.drawable.train_stop_shape);
			holder.placeText.setTextColor(selectedFontColor);
			holder.fromTimeText.setTextColor(normalFontColor);
			holder.toTimeText.setBackgroundResource(R.drawable.train_stop_shape);
			holder.toTimeText.setTextColor(selectedFontColor);
			holder.waitTimeText.setTextColor(normalFontColor);
		} else if (position == endIndex) {
			holder.indexText.setTextColor(normalFontColor);
			holder.placeText.setBackgroundResource(R.drawable.train_stop_shape);
			holder.placeText.setTextColor(selectedFontColor);
			holder.fromTimeText.setTextColor(selectedFontColor);
			holder.fromTimeText.setBackgroundResource(R.drawable.train_stop_shape);
			holder.toTimeText.setTextColor(normalFontColor);
			holder.waitTimeText.setTextColor(normalFontColor);
		} else if (position > startIndex && position < endIndex){
			holder.indexText.setTextColor(normalFontColor);
			holder.placeText.setTextColor(normalFontColor);
			holder.fromTimeText.setTextColor(normalFontColor);
			holder.toTimeText.setTextColor(normalFontColor);
		} else {
			int disabledColor = owner.context.getResources().getColor(
					R.color.disabled_light_gray);
			holder.indexText.setTextColor(disabledColor);
			holder.placeText.setTextColor(disabledColor);
			holder.fromTimeText.setTextColor(disabledColor);
			holder.toTimeText.setTextColor(disabledColor);
			holder.waitTimeText.setTextColor(disabledColor);
		}
		return convertView;
	}
}

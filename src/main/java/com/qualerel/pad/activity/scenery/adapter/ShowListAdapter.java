/*
 * Lists show-time slots, putting each ShowListObject's timeDesc into an item_scenery_show_list
 * row, with the TextView cached in a ShowListViewHolder so recycled rows skip the lookup.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.scenery.scenery.ShowListObject;

import java.util.ArrayList;

/** 时间段 */
public class ShowListAdapter extends BaseAdapter{
	private Activity activity;
	/**
	 * May be null; getCount then reports zero and getView binds no text.
	 */
	private ArrayList<ShowListObject> showList;

	public ShowListAdapter(Activity activity, ArrayList<ShowListObject> showList) {
		this.activity = activity;
		// The caller's list is kept as is, so its later edits show on the next redraw.
		this.showList = showList;
	}

	@Override
	public int getCount() {
		return showList != null ? showList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the ShowListObject, so callers needing the slot
		// must index their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowListViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_scenery_show_list, null);
			viewHolder = new ShowListViewHolder(this);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.view_item_scenery_show_list_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShowListViewHolder) convertView.getTag();
		}
		
		if (showList != null) {
			viewHolder.timeView.setText(showList.get(position).timeDesc);
		}
		return convertView;
	}
}

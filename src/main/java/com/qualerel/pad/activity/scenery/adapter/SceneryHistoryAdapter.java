/*
 * Shows the browsing history held by SingleSceneryHistory, one row per SceneryHistory with its
 * scenery name and throughTime, and highlights one chosen row. The adapter reads the singleton's
 * list directly, so a redraw shows that list's current contents. setSelectedPosition only records
 * the index and does not trigger a redraw itself, so the caller must refresh the widget
 * afterwards.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.scenery.obj.SingleSceneryHistory;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryHistory;

import java.util.LinkedList;

/** 景区浏览历史 */
public class SceneryHistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * -1 matches no row, since positions start at 0, so nothing is highlighted until a caller sets
	 * an index.
	 */
	private int selectedPosition = -1;
	private LinkedList<SceneryHistory> historyList = new LinkedList<SceneryHistory>();

	public SceneryHistoryAdapter(Context context) {
		this.context = context;
		// Takes the singleton's list reference, replacing the empty list from the field
		// initializer.
		historyList = SingleSceneryHistory.getInstance().historyScenery;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneryHistoryViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_scenery_history, null);
			viewHolder = new SceneryHistoryViewHolder(this);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_history_name);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_history_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SceneryHistoryViewHolder) convertView.getTag();
		}
		// Both branches set the background so a recycled row never keeps a highlight from the
		// position it showed before.
		if (selectedPosition == position) {
			convertView
					.setBackgroundResource(R.drawable.bg_list_item_select_pressed);
		} else {
			convertView.setBackgroundResource(R.drawable.bg_list_item_press);
		}
		SceneryHistory scenery = historyList.get(position);
		viewHolder.nameView.setText(scenery.scenery.sceneryName);
		viewHolder.timeView.setText(scenery.throughTime);
		return convertView;
	}
}

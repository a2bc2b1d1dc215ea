/*
 * Supplies suggestion rows to an Android list widget from a caller-owned list of
 * AutoSceneryNameObject, showing each entry's sceneryName in an item_scenery_auto_name row.
 * getView inflates a row only when no recycled one is offered, caches its TextView in an
 * AutoSceneryNameViewHolder stored as the view's tag, and reuses that holder for recycled rows.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.scenery.scenery.AutoSceneryNameObject;

import java.util.ArrayList;

/** 下拉提示 */
public class AutoSceneryNameAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Replaced by the constructor argument, so after construction this may be null; getCount then
	 * reports zero.
	 */
	private ArrayList<AutoSceneryNameObject> autoNames = new ArrayList<AutoSceneryNameObject>();

	public AutoSceneryNameAdapter(Activity activity,
			ArrayList<AutoSceneryNameObject> autoNames) {
		this.activity = activity;
		// Keeps the caller's list itself, so edits to it appear once the widget redraws.
		this.autoNames = autoNames;
	}

	@Override
	public int getCount() {
		return autoNames == null ? 0 : autoNames.size();
	}

	@Override
	public Object getItem(int position) {
		return autoNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AutoSceneryNameViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_scenery_auto_name,
					null);
			viewHolder = new AutoSceneryNameViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_auto_name);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder in its tag, so no inflation or
			// findViewById is repeated.
			viewHolder = (AutoSceneryNameViewHolder) convertView.getTag();
		}
		if (autoNames != null) {
			AutoSceneryNameObject object = autoNames.get(position);
			viewHolder.nameView.setText(object.sceneryName);
		}
		return convertView;
	}

}

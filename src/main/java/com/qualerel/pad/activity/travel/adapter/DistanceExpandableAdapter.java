/*
 * Feeds an expandable list from a list of distance groups. Each group row shows the group's from
 * text, and each child row shows one entry of that group's destinations. Every row is inflated
 * once, and its views are cached in a DistanceViewHolder kept as the view tag, so recycled rows
 * skip the lookups. The list passed to the constructor is kept by reference and read on every
 * call. Only the two-argument constructor sets the list and inflater, and the count and view
 * methods need both.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.DistanceObject;
import com.qualerel.pad.entity.json.travel.obj.TravelResDistanceObject;

import java.util.ArrayList;

public class DistanceExpandableAdapter extends BaseExpandableListAdapter {
	private ArrayList<TravelResDistanceObject> distanceList;
	private LayoutInflater inflater;
	private Context context;

	public DistanceExpandableAdapter() {
	}

	public DistanceExpandableAdapter(Context context,
			ArrayList<TravelResDistanceObject> distanceList) {
		this.context = context;
		this.distanceList = distanceList;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the DistanceObject at childPosition in the group's destinations list.
		return distanceList.get(groupPosition).destinations.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		DistanceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new DistanceViewHolder();
			// Group and child rows use different layouts but share DistanceViewHolder, and a child
			// holder fills only nameView and distanceView.
			convertView = inflater.inflate(R.layout.distance_list_item, null);

			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			viewHolder.distanceView = (TextView) convertView
					.findViewById(R.id.distance);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DistanceViewHolder) convertView.getTag();
		}

		DistanceObject childModel = distanceList.get(groupPosition).destinations
				.get(childPosition);
		// A destination with dName "X" and distance 12 shows "距X" and "12公里".
		viewHolder.nameView.setText("距" + childModel.dName);
		viewHolder.distanceView.setText(childModel.distance + "公里");

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return distanceList.get(groupPosition).destinations.size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Returns null instead of throwing when the list is unset or the position is past its end.
		if (distanceList == null || distanceList.size() <= groupPosition)
			return null;
		return distanceList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The list must be set here, unlike in getGroup, which checks for null.
		return distanceList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		DistanceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new DistanceViewHolder();
			convertView = inflater.inflate(R.layout.distance_list_item_title,
					null);

			// A group holder fills only titleView.
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DistanceViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(distanceList.get(groupPosition).from);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Always false, so the host list treats the adapter as holding data even when
		// getGroupCount is zero.
		return false;
	}

}

/*
 * Feeds a list view with TravelBrightSpotObject entries, one row per entry showing its title and
 * content. Rows are inflated once and then reused: the first inflation stores the two text views
 * in a BrightSpotViewHolder set as the view tag, and later calls read them back and only reset the
 * text.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelBrightSpotObject;

import java.util.ArrayList;

public class BrightSpotAdapter extends BaseAdapter {

	Context context;
	ArrayList<TravelBrightSpotObject> brightSpots;
	
	/**
	 * Leaves context and brightSpots null; only the two-argument constructor gives the adapter
	 * data.
	 */
	public BrightSpotAdapter() {}
	
	public BrightSpotAdapter(Context context, ArrayList<TravelBrightSpotObject> brightSpots) {
		this.context = context;
		this.brightSpots = brightSpots;
	}
	
	@Override
	public int getCount() {
		return brightSpots.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position rather than the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrightSpotViewHolder holder = null;
		if (convertView == null) {
			holder = new BrightSpotViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_info_bright_spot_item, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			
			convertView.setTag(holder);
		} else {
			holder = (BrightSpotViewHolder) convertView.getTag();
		}
		
		holder.title.setText(brightSpots.get(position).title);
		holder.content.setText(brightSpots.get(position).content);
		
		return convertView;
	}
	
}

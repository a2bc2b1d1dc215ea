/*
 * Feeds the search bar's popular city names to a list, one row per name, and marks the row whose
 * index equals the owner's selectedCityIndex. Rows are recycled through a CityViewHolder stored as
 * the view's tag.
 */
package com.qualerel.pad.activity.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * notice 热门城市选择列表
 * 
 */
class CityListAdapter extends BaseAdapter{
	final FlightSearchBar owner;
	CityListAdapter(FlightSearchBar owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		return owner.popularCityNames.length;
	}

	@Override
	public Object getItem(int arg0) {
		// The item is the position itself, boxed as an Integer.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		
		CityViewHolder holder;
		
		if (convertView == null) {
			
			holder = new CityViewHolder(this);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.flight_popular_city_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.city_item_label);
			holder.selectionMarker = convertView.findViewById(R.id.selection_marker);
			convertView.setTag(holder);
		
		}else{
			holder = (CityViewHolder) convertView.getTag();
		}
		
		holder.label.setText(owner.popularCityNames[index]);
		
		// Each branch sets both the marker and the text colour, so a recycled row never keeps the
		// look of the row it showed before.
		if(owner.selectedCityIndex == index){
			holder.selectionMarker.setVisibility(View.VISIBLE);
			holder.label.setTextColor(owner.activity.getResources().getColor(R.color.appmain_bg));		
		}else {
			holder.selectionMarker.setVisibility(View.GONE);
			holder.label.setTextColor(owner.activity.getResources().getColor(R.color.font_shallow_grey));
		}
		return convertView;
	}
}

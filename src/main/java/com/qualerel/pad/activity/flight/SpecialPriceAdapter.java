/*
 * Shows the search bar's special-price routes, one row per entry in owner.priceLines, each with
 * the first fare's price and date and the route written as origin-arrival. Rows are recycled
 * through a SpecialPriceViewHolder kept in the view's tag. SpecialPriceResponseHandler replaces
 * priceLines and notifies this adapter.
 */
package com.qualerel.pad.activity.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.flight.obj.FlightSpecialPriceObject;

import java.util.ArrayList;

/**
 * notice 机票特价信息滚动控件的适配器。 
 * 
 */
class SpecialPriceAdapter extends BaseAdapter {

	final FlightSearchBar owner;
	
	SpecialPriceAdapter(FlightSearchBar owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		// A null priceLines counts as an empty list, so the adapter can be attached before any
		// response arrives.
		return owner.priceLines == null ? 0 : owner.priceLines.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		
		SpecialPriceViewHolder holder;
		
		if (convertView == null) {
			
			holder = new SpecialPriceViewHolder(this);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.flight_special_price_item, null);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.routeView = (TextView) convertView.findViewById(R.id.item_route);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			convertView.setTag(holder);
		
		}else{
			holder = (SpecialPriceViewHolder) convertView.getTag();
		}
		
		// Each route must have at least one fare, since only element 0 is read.
		ArrayList<FlightSpecialPriceObject> list = owner.priceLines.get(index).flightSpecialPriceList;
		holder.priceView.setText(list.get(0).flightPrice);
		holder.dateView.setText(list.get(0).flyDate);
		// For example, the city names Beijing and Shanghai give the route text "Beijing-Shanghai".
		holder.routeView.setText(owner.priceLines.get(index).orgCityName + "-" + owner.priceLines.get(index).arrivalCityName);
		return convertView;
	}
	
}

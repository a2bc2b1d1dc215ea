/*
 * Lists the hotels entries, each row showing a name with a colored marker icon and an address
 * line. Rows are reused through a HotelSceneryViewHolder tag. The entry's rType decides both the
 * icon and which of its two address fields is shown.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.HsListObject;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;

import java.util.ArrayList;

public class HotelSceneryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HsListObject> hotels;
	private ArrayList<ResLonLanObject> sceneries;

	public HotelSceneryAdapter(Context context, ArrayList<HsListObject> hotels, ArrayList<ResLonLanObject> sceneries) {
		this.context = context;
		this.hotels = hotels;
		this.sceneries = sceneries;
	}

	@Override
	public int getCount() {
		// The row count equals the size of hotels.
		return hotels.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelSceneryViewHolder holder = null;
		if (convertView == null) {
			holder = new HotelSceneryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_hotel_scenery_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (HotelSceneryViewHolder) convertView.getTag();
		}

		holder.nameView.setText(hotels.get(position).tcName);
		// rType must parse as an int: "0" gives the orange icon and hotelAddress, and any other
		// number, such as "1", gives the blue icon and sceneryAddress; non-numeric text throws
		// NumberFormatException.
		if (Integer.parseInt(hotels.get(position).rType) == 0) {
			// The icon is placed left of the name; the zeros mean no drawable on the other three
			// sides.
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_holo_deep_orange, 0, 0, 0);
			holder.addressView.setText("地址：" + hotels.get(position).hotelAddress);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_holo_blue, 0, 0, 0);
			holder.addressView.setText("地址：" + hotels.get(position).sceneryAddress);
		}
		return convertView;
	}
}

/*
 * Adapter over activity.nearCities that shows each searched city together with its nearby airport
 * city and distance. It reads the activity's list on every call, so after the list is replaced,
 * notifyDataSetChanged is enough to show the new rows.
 */
package com.qualerel.pad.widget.cityselect;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.cityselect.FlightNearCityObj;
import com.qualerel.pad.util.SpanTextBuilder;

/**
 * 搜索结果为空时，匹配的城市适配器
 */
class FlightNearCityAdapter extends BaseAdapter {
	final CitySelectFlightActivity activity;

	FlightNearCityAdapter(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// activity.nearCities must be non-null whenever the list asks for its size.
		return activity.nearCities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.nearCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 加载完整地点的布局
		if (convertView == null) {
			// Inflates a row only when no recycled view is given; otherwise the recycled view is
			// filled again.
			convertView = activity.layoutInflater.inflate(R.layout.item_flight_near_city, null);
		}
		TextView tv = ((TextView) convertView.findViewById(R.id.tv_city_name));
		FlightNearCityObj cityNearObj = activity.nearCities.get(position);
		// Builds the span from the city name and the current trimmed search text, with the
		// biz_select_accent colour; the rest of the row text is appended to this same builder.
		SpannableStringBuilder builder = new SpanTextBuilder(activity.mContext,cityNearObj.cityName,activity.mAutoCompleteTextView.getText().toString().trim()).setColor(R.color.biz_select_accent).getBuilder();
		builder.append("邻近机场城市：");
		builder.append(cityNearObj.nearCityName);
		builder.append("    ");
		builder.append(cityNearObj.cityDistance);
		tv.setText(builder);

		// Only the last row gets the end background. The other branch resets the background,
		// because a recycled view may have been the last row before.
		if (position == activity.nearCities.size() - 1) {// 最后一行
			convertView.setBackgroundResource(R.drawable.item_city_bg_end);
		} else {
			convertView.setBackgroundResource(R.drawable.item_city_bg);
		}
		return convertView;
	}
}

/*
 * Lists purchase notices, each row showing a title, content text and an icon picked from the
 * notice's code. Row views are reused through a BuyNoticeViewHolder stored as the view tag. On
 * every call all three views are reset from the current notice, including the icon, so a recycled
 * row never keeps an earlier row's image.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.BuyNoticeListObject;

import java.util.ArrayList;

/** 
 * 购物说明ListView的Adapter
 */
public class BuyNoticeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BuyNoticeListObject> notices;
	
	public BuyNoticeAdapter(Context context, ArrayList<BuyNoticeListObject> notices) {
		this.context = context;
		this.notices = notices;
	}
	
	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position, not the notice object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyNoticeViewHolder holder = null;
		if (convertView == null) {
			holder = new BuyNoticeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_info_buy_notice_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (BuyNoticeViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(notices.get(position).title);
		// Codes "1001" and "1002" get their own icons, and any other code gets the check icon;
		// code must not be null, because equals is called on it.
		if (notices.get(position).code.equals("1001")) {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.td_info_buy_notice_1));
		} else if (notices.get(position).code.equals("1002")) {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.td_info_buy_notice_2));
		} else {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_check));
		}
		holder.contentView.setText(notices.get(position).content);
		return convertView;
	}

}

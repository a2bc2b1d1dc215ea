/*
 * Renders travel line rows from a list of line objects. Each row shows the image through the
 * shared ImageLoader, the name and the address. It then shows either a description, or a rebate
 * price with score and up to two labels, depending on rPZ. An optional ItemCheckStateProvider
 * decides, position by position, whether a row gets the highlight colour or the default drawable.
 * getCount treats a null list as empty, and row views are cached in a TravelLineViewHolder stored
 * as the view tag.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.widget.image.ImageLoader;

import java.util.ArrayList;

public class TravelDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<TravelLineObject> lines;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	// 选中项高亮
	private ItemCheckStateProvider highlighter;

	public TravelDetailAdapter(Context context,
			ArrayList<TravelLineObject> lines) {
		this.context = context;
		this.lines = lines;
	}

	/**
	 * Takes effect on the next getView call, because no redraw is requested here; null turns
	 * highlighting off.
	 */
	public void setHighlighter(ItemCheckStateProvider highlighter) {
		this.highlighter = highlighter;
	}

	public int getCount() {
		return lines == null ? 0 : lines.size();
	}

	public Object getItem(int position) {
		return lines.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched again on every call, but only used when a new row has to be inflated.
		inflater = LayoutInflater.from(context);
		TravelLineViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.travel_detail_item, null);
			viewHolder = new TravelLineViewHolder();

			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.line_custom);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.line_name);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.line_price);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.line_address);

			// The view ids do not follow the field names: score comes from score_pic, label1 from
			// score_pic2, label2 from time, and description from line_depart.
			viewHolder.score = (TextView) convertView
					.findViewById(R.id.score_pic);
			viewHolder.label1 = (TextView) convertView
					.findViewById(R.id.score_pic2);
			viewHolder.label2 = (TextView) convertView.findViewById(R.id.time);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.line_depart);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TravelLineViewHolder) convertView.getTag();
		}

		TravelLineObject model = lines.get(position);
		imageLoader.displayImage(model.img, viewHolder.image,
				R.drawable.common_default_bg);
		viewHolder.name.setText(model.mt);
		viewHolder.address.setText(model.ad);

		// With no rPZ, show desc and hide the price, the score and both labels. Otherwise hide desc
		// and show the price as "返¥" plus rPZ, so "30" gives "返¥30", together with the score.
		if (TextUtils.isEmpty(model.rPZ)) {
			viewHolder.description.setVisibility(View.VISIBLE);
			viewHolder.description.setText(model.desc);

			viewHolder.price.setVisibility(View.GONE);
			viewHolder.score.setVisibility(View.GONE);
			viewHolder.label1.setVisibility(View.GONE);
			viewHolder.label2.setVisibility(View.GONE);
		} else {
			viewHolder.description.setVisibility(View.GONE);
			viewHolder.price.setText("返¥" + model.rPZ);
			viewHolder.price.setVisibility(View.VISIBLE);

			viewHolder.score.setVisibility(View.VISIBLE);
			// A score of 4.5 shows as "4.5分" followed by four spaces.
			viewHolder.score.setText(model.score + "分" + "    ");

			// Only the first two labels are shown, each view only when its label is there; any further
			// entries are ignored.
			viewHolder.label1.setVisibility(model.labels.size() > 0 ? View.VISIBLE : View.GONE);
			viewHolder.label2.setVisibility(model.labels.size() > 1 ? View.VISIBLE : View.GONE);
			// model.labels must be non-null whenever rPZ is non-empty, because size() is called on
			// it without a check.
			if (model.labels.size() > 0)
				viewHolder.label1.setText(model.labels.get(0).name);
			if (model.labels.size() > 1)
				viewHolder.label2.setText(model.labels.get(1).name);
		}

		// "0" is non-empty, so it goes through the branch above, which fills and shows the price;
		// here only the price is hidden, and the score and labels stay visible.
		if ("0".equals(model.rPZ)) {
			viewHolder.price.setVisibility(View.GONE);
		}

		// Looked up on every call, because this view is not cached in the holder.
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.item_background);

		// Highlighted rows get the travel_item_bg colour and drop the inner layout's drawable.
		// Other rows go transparent and get hotel_label_bg back. Because both cases are set, a
		// recycled row never keeps the other state.
		if (highlighter != null && highlighter.isHighlighted(position)) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.travel_item_bg));
			layout.setBackgroundDrawable(null);
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					android.R.color.transparent));
			layout.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.hotel_label_bg));
		}

		return convertView;
	}
}

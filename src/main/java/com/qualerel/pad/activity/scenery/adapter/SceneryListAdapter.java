/*
 * Binds a list of Scenery entries to item_scenery_list rows with image, name, price, booking
 * count, score, theme, grade, up to two coloured tag labels, a hot badge and a sold-out state.
 * getView inflates each row once and caches its sixteen child views in a SceneryListViewHolder;
 * because rows are recycled, each visibility and background is set again on every call.
 * setSelectedPosition changes the highlighted row and triggers a full redraw.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.scenery.SceneryListFragment;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.widget.image.ImageLoader;

import java.util.ArrayList;

public class SceneryListAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<Scenery> sceneries = new ArrayList<Scenery>();
	private int selectedPosition = -1;

	public SceneryListAdapter(Activity activity, ArrayList<Scenery> sceneries) {
		this.activity = activity;
		this.sceneries = sceneries;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Redraws the visible rows so the old highlight is cleared and the new one drawn.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sceneries == null ? 0 : sceneries.size();
	}

	@Override
	public Object getItem(int position) {
		return sceneries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneryListViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_scenery_list, null);
			viewHolder = new SceneryListViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.view_item_scenery_list_image);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_name);
			viewHolder.tagView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_tag);
			viewHolder.secondTagView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_second_tag);
			viewHolder.bookNumView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_book_num);
			viewHolder.themeView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_theme);
			viewHolder.gradeView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_grade);
			viewHolder.payLabelView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_payed_label);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_price);
			viewHolder.bookView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_book);
			viewHolder.extraView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_extra);
			viewHolder.remarkView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_remark);
			viewHolder.pointView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_point);
			viewHolder.hotImageView = (ImageView) convertView
					.findViewById(R.id.view_item_scenery_list_hot_image);
			viewHolder.soldOutView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_list_sold_out);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.view_item_scenery_list_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SceneryListViewHolder) convertView.getTag();
		}

		if (sceneries == null || sceneries.isEmpty())
			return convertView;
		Scenery scenery = sceneries.get(position);
		// The path, the row's ImageView and R.drawable.mustpic go to the shared ImageLoader
		// instance.
		ImageLoader.getInstance().displayImage(scenery.imgPath, viewHolder.imageView,
				R.drawable.mustpic);
		viewHolder.nameView.setText(scenery.sceneryName);
		viewHolder.priceView.setText(scenery.tcPrice);
		// Counts and scores are shown with a unit appended, e.g. bookNum 12 becomes "12份" and
		// point 4 becomes "4分".
		viewHolder.bookNumView.setText(scenery.bookNum + "份");
		viewHolder.pointView.setText(scenery.point + "分");
		viewHolder.themeView.setText(scenery.themeName);
		// The grade string is parsed to an int and the text SceneryListFragment.repeatA returns
		// for it is shown.
		viewHolder.gradeView.setText(SceneryListFragment.repeatA(Integer
				.parseInt(scenery.grade)));

		// The hot badge appears only when tagST contains "本周热卖" anywhere, independent of how the
		// tags below are parsed.
		if (scenery.tagST != null && scenery.tagST.contains("本周热卖")) {
			viewHolder.hotImageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.hotImageView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(scenery.tagST)) {
			viewHolder.tagView.setVisibility(View.VISIBLE);
			// tagST holds up to two segments separated by "|", each a hex colour and a label
			// joined by a full-width comma; e.g. "FF6600，手机专享|3399CC，热门" gives colour #FF6600 with
			// label "pad专享" for the first tag and #3399CC with "热门" for the second. Segments past
			// the second are ignored.
			String [] tagArr = scenery.tagST.split("\\|");
			String [] tagStr = tagArr[0].split("，");
			// mutate() gives this drawable its own state, so setting its colour does not recolour
			// other views using bg_scenery_tag.
			GradientDrawable sd = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_scenery_tag).mutate();
			// An unparseable colour is swallowed here, leaving the tag with whatever background it
			// already had.
			try {
				sd.setColor(Color.parseColor("#" + tagStr[0]));
				viewHolder.tagView.setBackgroundDrawable(sd);
			} catch (Exception e) {
			}
			if (tagStr[1].equals("手机专享")) {
				tagStr[1] = "pad专享";
			}
			viewHolder.tagView.setText(tagStr[1]);
			
			if (tagArr.length > 1) {
				viewHolder.secondTagView.setVisibility(View.VISIBLE); 
				String [] secondTagStr = tagArr[1].split("，");
				if (secondTagStr[1].equals("手机专享")) {
					secondTagStr[1] = "pad专享";
				}
				try {
					// A fresh mutated drawable is taken so the second tag's colour does not
					// overwrite the first's.
					sd = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_scenery_tag).mutate();
					sd.setColor(Color.parseColor("#" + secondTagStr[0]));
					viewHolder.secondTagView.setBackgroundDrawable(sd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				viewHolder.secondTagView.setText(secondTagStr[1]);
			} else {
				// INVISIBLE keeps the second tag's space in the layout when only one segment
				// exists, whereas GONE below collapses it when there are no tags.
				viewHolder.secondTagView.setVisibility(View.INVISIBLE);
			}
		} else{
			viewHolder.tagView.setVisibility(View.INVISIBLE);
			viewHolder.secondTagView.setVisibility(View.GONE);
		}

		// isBook "0" marks the item as not bookable: the sold-out label replaces the book button,
		// price and pay label; any other value shows them.
		if (scenery.isBook.equals("0")) {
			viewHolder.soldOutView.setVisibility(View.VISIBLE);
			viewHolder.bookView.setVisibility(View.GONE);
			viewHolder.priceView.setVisibility(View.GONE);
			viewHolder.payLabelView.setVisibility(View.GONE);
		} else {
			viewHolder.soldOutView.setVisibility(View.GONE);
			viewHolder.bookView.setVisibility(View.VISIBLE);
			viewHolder.priceView.setVisibility(View.VISIBLE);
			viewHolder.payLabelView.setVisibility(View.VISIBLE);
		}

		// The selected row draws bg_list_item_select on the whole row and clears the inner
		// layout's background; other rows clear the outer background and give the inner layout
		// bg_list_item_normal.
		if (getSelectedPosition() == position) {
			convertView.setBackgroundResource(R.drawable.bg_list_item_select);
			viewHolder.itemLayout.setBackgroundDrawable(null);
		} else {
			convertView.setBackgroundDrawable(null);
			viewHolder.itemLayout
					.setBackgroundResource(R.drawable.bg_list_item_normal);
		}
		return convertView;
	}

}

/*
 * Binds a SceneryOrderActivity's ticket list to item_scenery_order_ticket rows showing name,
 * advice text, a struck-through price, an online or offline payment label chosen by payMode, and
 * up to two coloured tags parsed from tagST. Each row's seven TextViews are looked up once and
 * kept in a TicketViewHolder. setSelectedPosition records one row and redraws, and that row gets
 * the selected background.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.scenery.SceneryOrderActivity;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;

import java.util.ArrayList;

public class TicketAdapter extends BaseAdapter {
	private SceneryOrderActivity activity;
	private ArrayList<Ticket> tickets;
	/**
	 * Defaults to 0, so the first ticket is highlighted until a caller selects another.
	 */
	private int selectedPosition;

	public TicketAdapter(SceneryOrderActivity activity,
			ArrayList<Ticket> tickets) {
		this.activity = activity;
		this.tickets = tickets;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the Ticket; callers read tickets themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_scenery_order_ticket,
					null);
			viewHolder = new TicketViewHolder(this);

			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_ticket_name);
			viewHolder.adviceView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_ticket_advice);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_ticket_price);
			viewHolder.onlinePayView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_ticket_online_pay);
			viewHolder.offlinePayView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_ticket_offline_pay);
			viewHolder.tagView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_tag);
			viewHolder.secondTagView = (TextView) convertView
					.findViewById(R.id.view_item_scenery_order_second_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TicketViewHolder) convertView.getTag();
		}

		if (tickets != null) {
			Ticket ticket = tickets.get(position);
			viewHolder.nameView.setText(ticket.firstName);
			viewHolder.adviceView.setText(ticket.amountAdvice);
			viewHolder.priceView.setText("¥" + ticket.amount);
			// Draws the amount, e.g. "¥120", with a line through it.
			viewHolder.priceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			// payMode "1" shows the online-pay label; every other value shows the offline one.
			// INVISIBLE rather than GONE keeps both labels occupying the same space.
			if (ticket.payMode.equals("1")) {
				viewHolder.offlinePayView.setVisibility(View.INVISIBLE);
				viewHolder.onlinePayView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.onlinePayView.setVisibility(View.INVISIBLE);
				viewHolder.offlinePayView.setVisibility(View.VISIBLE);
			}
			
			if (!TextUtils.isEmpty(ticket.tagST)) {
				viewHolder.tagView.setVisibility(View.VISIBLE);
				// Same format as the scenery list: up to two "|"-separated segments, each a hex
				// colour and a label split on a full-width comma, e.g. "3399CC，手机专享" yields colour
				// #3399CC and label "pad专享".
				String [] tagArr = ticket.tagST.split("\\|");
				String [] tagStr = tagArr[0].split("，");
				// mutate() detaches this drawable's state so its colour change stays on this view
				// only.
				GradientDrawable sd = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_scenery_tag).mutate();
				// A colour that Color.parseColor rejects is caught and printed; the tag keeps its
				// earlier background.
				try {
					sd.setColor(Color.parseColor("#" + tagStr[0]));
					viewHolder.tagView.setBackgroundDrawable(sd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Comparing from the literal means a null label takes the else branch instead of
				// throwing here.
				if ("手机专享".equals(tagStr[1])) {
					viewHolder.tagView.setText("pad专享");
				} else {
					viewHolder.tagView.setText(tagStr [1]);
				}
				
				if (tagArr.length > 1) {
					viewHolder.secondTagView.setVisibility(View.VISIBLE); 
					String [] secondTagStr = tagArr[1].split("，");
					try {
						sd = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_scenery_tag).mutate();
						sd.setColor(Color.parseColor("#" + secondTagStr[0]));
						viewHolder.secondTagView.setBackgroundDrawable(sd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if ("手机专享".equals(secondTagStr[1])) {
						viewHolder.secondTagView.setText("pad专享");
					} else {
						viewHolder.secondTagView.setText(secondTagStr[1]);
					}
				} else {
					// With one segment only, the second tag stays invisible but still takes its
					// space; with no tags at all it is collapsed with GONE.
					viewHolder.secondTagView.setVisibility(View.INVISIBLE);
				}
			} else{
				viewHolder.tagView.setVisibility(View.INVISIBLE);
				viewHolder.secondTagView.setVisibility(View.GONE);
			}
		}

		// Set on every call, because a recycled row may still carry the other background.
		if (selectedPosition == position) {
			convertView.setBackgroundResource(R.drawable.bg_list_item_select);
		} else {
			convertView.setBackgroundResource(R.drawable.bg_list_item_normal);
		}
		return convertView;
	}

}

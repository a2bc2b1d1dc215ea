/*
 * List adapter that draws CommonCardListActivity's cardList, showing each card type name per row.
 * The last row gets a closing background, and the row equal to selectedIndex gets blue text and a
 * visible selected icon. It reads the activity's fields on every call, so cardList must be set
 * before the list asks for rows, and the activity must call notifyDataSetChanged after changing
 * it.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

// 银行列表的适配器
public class CardTypeAdapter extends BaseAdapter {

	final CommonCardListActivity owner;

	private LayoutInflater inflater;

	public CardTypeAdapter(CommonCardListActivity activity, Context context) {
		owner = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The size is read directly, so cardList must not be null when the list view lays out.
		return owner.cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CardTypeViewHolder holder;
		// Rows are recycled: only when convertView is null is a row inflated and its child views
		// cached in a CardTypeViewHolder stored as the tag; otherwise the cached holder is reused.
		if (convertView == null) {
			holder = new CardTypeViewHolder(owner);
			convertView = inflater.inflate(R.layout.common_frequent_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.frequent_card_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.frequent_icon);
			holder.containerView = (RelativeLayout) convertView
					.findViewById(R.id.frequent_item_inner);
			convertView.setTag(holder);
		} else {
			holder = (CardTypeViewHolder) convertView.getTag();
		}

		// 特殊处理最后一个选项的的布局
		int layoutBg;
		// With three cards, for example, position 2 gets the end background and positions 0 and 1
		// the normal one.
		if (position == owner.cardList.size() - 1) {
			layoutBg = R.drawable.textfield_end_bg;
		} else {
			layoutBg = R.drawable.textfield_bg;
		}
		holder.containerView.setBackgroundResource(layoutBg);
		holder.nameText.setText(owner.cardList.get(position).creditCardTypeName);

		// 设置当前界面选中哪个常见银行卡的样式
		if (owner.selectedIndex == position) {
			holder.nameText.setTextColor(owner.getResources().getColor(R.color.blue1));
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setBackgroundResource(R.drawable.condition_selected);
		} else {
			holder.nameText.setTextColor(owner.getResources().getColor(R.color.black1));
			holder.iconView.setVisibility(View.GONE);
		}

		return convertView;
	}
}

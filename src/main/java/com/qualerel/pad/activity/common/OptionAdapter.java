/*
 * Adapter for SceneryCommentFragment's option popup. Its rows come from the static selectedOptions
 * array, which the fragment sets before opening the popup. Each row's text turns blue when its
 * option is the same String object as the fragment's selectedPurpose or selectedAnswer.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

// 选项列表的适配器
class OptionAdapter extends BaseAdapter {

	final SceneryCommentFragment owner;

	private LayoutInflater inflater;

	public OptionAdapter(SceneryCommentFragment fragment, Context context) {
		owner = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return SceneryCommentFragment.selectedOptions.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are not recycled: each call inflates a new row and stores its text view in the
		// fragment's optionItemText, replacing the one from the previous row.
		View view = inflater.inflate(R.layout.option_list_item, null);
		owner.optionItemText = (TextView) view
				.findViewById(R.id.option_item_text);
		if (SceneryCommentFragment.selectedOptions[position] == owner.selectedPurpose) {
			// 设置旅游目的
			owner.optionItemText.setTextColor(owner.getResources().getColor(
					R.color.blue1));
		}
		if (SceneryCommentFragment.selectedOptions[position] == owner.selectedAnswer) {
			// 设置是否再次来
			owner.optionItemText.setTextColor(owner.getResources().getColor(
					R.color.blue1));
		}
		owner.optionItemText.setText(SceneryCommentFragment.selectedOptions[position]);
		return view;
	}

}

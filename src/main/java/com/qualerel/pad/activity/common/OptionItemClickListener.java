/*
 * Handles taps in the option popup. It copies the tapped row's text into the fragment's purpose or
 * answer field and its label, then dismisses the popup.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualerel.pad.R;

// 为选项列表设置监听
class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final SceneryCommentFragment owner;
	final String[] options;

	OptionItemClickListener(SceneryCommentFragment fragment, String[] options) {
		owner = fragment;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The purpose list has six entries and the yes/no list three, so a length above three
		// selects the purpose branch.
		if (options.length > 3) {
			// 选项大于3个，说明是旅游目的选项，目前选项设置是固定的
			// 设置旅游目的文字
			owner.selectedPurpose = ((TextView) view
					.findViewById(R.id.option_item_text)).getText().toString();
			owner.travelPurposeText.setText(owner.selectedPurpose);
		} else {
			// 设置是否再次来文字
			owner.selectedAnswer = ((TextView) view
					.findViewById(R.id.option_item_text)).getText().toString();
			owner.answerText.setText(owner.selectedAnswer);
		}
		// 成功选中某个选项后隐藏对话框
		owner.optionPopup.dismiss();
	}
}

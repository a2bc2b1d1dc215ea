/*
 * Applies the certificate type picked in the add-contact dialog. It stores a type code in the
 * activity, shows the type name, and shows or hides the extra info and birthday sections.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;

/**
 * 添加联系人证件选择类型弹出框
 * 
 */
class AddContactTypeClickListener implements AdapterView.OnItemClickListener {

	final FlightAddContactActivity activity;
	final ItemListDialog dialog;

	AddContactTypeClickListener(FlightAddContactActivity activity, ItemListDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		// Position 0 stores code 1 and hides the info and birthday sections; only positions 1 and
		// 2 show them.
		case 0:
			activity.certType = "1";
			activity.certTypeTextView.setText("身份证");
			activity.infoLayout.setVisibility(View.GONE);
			activity.birthdayLayout.setVisibility(View.GONE);
			dialog.dismiss();
			break;
		case 1:
			// When canUseOtherCard is false, positions 1 and 2 only show a toast. certType keeps
			// its value and the dialog stays open for another pick.
			if (!activity.canUseOtherCard) {
				ToastUtil.showToast("不能使用其他证件",activity.activity);
				break;
			}
			activity.certType = "2";
			activity.certTypeTextView.setText("护照");
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.birthdayLayout.setVisibility(View.VISIBLE);
			dialog.dismiss();
			break;
		case 2:
			if (!activity.canUseOtherCard) {
				ToastUtil.showToast("不能使用其他证件",activity.activity);
				break;
			}
			activity.certType = "8";
			activity.certTypeTextView.setText("其他");
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.birthdayLayout.setVisibility(View.VISIBLE);
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}

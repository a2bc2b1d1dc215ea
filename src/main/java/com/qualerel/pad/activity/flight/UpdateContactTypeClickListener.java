/*
 * Applies the certificate type picked in the update-contact dialog. The position indexes
 * certTypeNames, the name is converted to a type code, and the number field is refilled for that
 * type.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;

/**
 * 证件类型选择的对话框
 */
class UpdateContactTypeClickListener implements AdapterView.OnItemClickListener {

	final FlightUpdateContactActivity activity;
	final ItemListDialog dialog;

	UpdateContactTypeClickListener(FlightUpdateContactActivity activity, ItemListDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.certType = TrainCardTypeUtil.toCardCode(activity.certTypeNames[position]);
		activity.certTypeText.setText(activity.certTypeNames[position]);
		// The number is looked up by the new type code, so the field follows the selected type.
		activity.certNoEdit.setText(activity.findCertNoByType(activity.certType));
		// Only position 0 hides the extra certificate and birthday sections; every other type
		// shows them.
		switch (position) {
		case 0:
			activity.certExtraLayout.setVisibility(View.GONE);
			activity.birthdayLayout.setVisibility(View.GONE);
			break;

		default:
			activity.certExtraLayout.setVisibility(View.VISIBLE);
			activity.birthdayLayout.setVisibility(View.VISIBLE);
			break;
		}
		dialog.dismiss();
	}
}

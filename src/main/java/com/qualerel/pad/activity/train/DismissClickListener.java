/*
 * Closes the picker's popup on click; popupWindow must be set on the panel before this runs.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ContactPickerView panel;

	DismissClickListener(ContactPickerView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.popupWindow.dismiss();
	}
}

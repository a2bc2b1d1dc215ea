/*
 * Item-select listener for FlightPayFragment that checks for "BTN_LEFT" and "BTN_RIGHT" but takes
 * no action either way; a null value would throw on equals.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

/**
 * 
 * <p>
 * 无事件的点击监听
 * </p>
 * 
 */
class NoOpDialogListener implements ItemSelectListener {
	final FlightPayFragment activity;

	NoOpDialogListener(FlightPayFragment hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void onItemSelected(String value) {
		if (value.equals("BTN_LEFT")) {

		} else if (value.equals("BTN_RIGHT")) {

		}
	}
}

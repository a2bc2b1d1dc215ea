/*
 * Dialog button listener for FlightPayFragment that checks for "BTN_LEFT" and "BTN_RIGHT" and
 * takes no action for either; value must be non-null since equals is called on it.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * 
 * <p>
 * 无事件的按钮点击监听
 * </p>
 * 
 */
class NoOpDialogDismissListener implements ButtonClickListener {
	final FlightPayFragment activity;

	NoOpDialogDismissListener(FlightPayFragment hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void onButtonClick(String value) {
		if (value.equals("BTN_LEFT")) {

		} else if (value.equals("BTN_RIGHT")) {

		}
	}
}

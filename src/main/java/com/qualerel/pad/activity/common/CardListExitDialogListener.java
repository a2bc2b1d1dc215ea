/*
 * Dialog button listener that closes CommonCardListActivity when the "BTN_RIGHT" flag arrives; any
 * other flag does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CardListExitDialogListener implements ButtonClickListener {
	final CommonCardListActivity owner;

	CardListExitDialogListener(CommonCardListActivity activity) {
		owner = activity;
	}

	@Override
	public void onButtonClick(String flag) {
		if (!flag.equals("BTN_LEFT") && flag.equals("BTN_RIGHT")) {
			owner.finish();
		}
	}
}

/*
 * Handles the two buttons of a TravelCreditCardActivity dialog. "BTN_LEFT" does nothing,
 * "BTN_RIGHT" finishes the activity with no exit animation, and any other string is ignored.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CreditCardButtonListener implements ButtonClickListener {

	final TravelCreditCardActivity activity;

	CreditCardButtonListener(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 弹出框的事件处理
	 */
	@Override
	public void onButtonClick(String which) {
		// Calling equals on which means a null button name throws NullPointerException.
		if (which.equals("BTN_LEFT")) {
		} else if (which.equals("BTN_RIGHT")) {
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.anim_none,
				R.anim.anim_none);
		}
	}

}

/*
 * Passes the two values picked in the card expiry dialog straight to
 * TravelCreditCardActivity.updateExpiryDate, keeping their order.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.DateSelectListener;

class CreditCardInputListener implements DateSelectListener {

	final TravelCreditCardActivity activity;

	CreditCardInputListener(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * 卡有效期的弹出窗口事件
	 */
	@Override
	public void onDateSelected(String first, String second) {
		this.activity.updateExpiryDate(first, second);
	}

}

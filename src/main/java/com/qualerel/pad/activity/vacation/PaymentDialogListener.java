/*
 * Receives the item picked in the payment-method dialog and tells the two buttons apart by the
 * strings "BTN_LEFT" and "BTN_RIGHT".
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

/**
 * 选择支付方式对话框的按钮监听器
 * 
 */
class PaymentDialogListener implements ItemSelectListener {
	final VacationChoosePaymentActivity activity;

	PaymentDialogListener(VacationChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String item) {
		// equals is called on item, so item must not be null.
		if (item.equals("BTN_LEFT")) {

		} else if (item.equals("BTN_RIGHT")) {

		}
	}
}

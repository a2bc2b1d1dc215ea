/*
 * Starts the payment flow for the type code it was built with; any code other than "8" or "16"
 * makes the click do nothing.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
	private final TravelChoosePaymentActivity activity;
	final String payType;

	PayTypeClickListener(TravelChoosePaymentActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}

	public void onClick(View v) {
		if (payType.equals("8")) {// 信用卡
			activity.requestCreditCardList();
		} else if (payType.equals("16")) {// 支付宝
			activity.requestAliSecurePay();
		}
	}

}

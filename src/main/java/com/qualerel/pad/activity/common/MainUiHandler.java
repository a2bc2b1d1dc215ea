/*
 * Handler that routes FlightPayFragment messages: what 1 starts the Alisecure payment request and
 * what 3 loads the credit card list; other values are ignored.
 */
package com.qualerel.pad.activity.common;

import android.os.Handler;
import android.os.Message;

class MainUiHandler extends Handler {
	final FlightPayFragment activity;

	MainUiHandler(FlightPayFragment host) {
		super();
		activity = host;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 跳转支付宝支付
			activity.requestAlisecurePay();
		} else if (msg.what == 3) {
			activity.loadCreditCardList();
		}
	}
}

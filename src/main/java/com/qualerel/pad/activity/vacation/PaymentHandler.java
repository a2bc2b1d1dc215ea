/*
 * Receives payment result messages and sends the String carried by a message with what == 1 to
 * activity.goPayback; any other what is passed to the base handler only.
 */
package com.qualerel.pad.activity.vacation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 回执处理
 * 
 */
@SuppressLint("HandlerLeak")
class PaymentHandler extends Handler {
	final VacationChoosePaymentActivity activity;

	PaymentHandler(VacationChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// A non-String obj throws here, and the catch below only prints it, so the message is
			// dropped.
			String ret = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				activity.goPayback(ret);
			}
				break;
			default:
				break;
			}
			// Any exception, including one thrown from goPayback, is printed and not rethrown.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

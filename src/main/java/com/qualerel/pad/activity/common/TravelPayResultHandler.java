/*
 * Receives the secure payer's result string as msg.obj in a message whose what is 1 and parses its
 * resultStatus code. It then swaps PaymentFragment in R.id.ll_add for PaymentSuccessFragment or
 * PayFailedFragment, or shows PaymentFragment's cancel dialog. It uses PaymentFragment's
 * fragmentManager, paymentBundle and transaction fields. Messages with any other what value are
 * only passed on to super.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.pad.R;
import com.qualerel.pad.bundle.XYKPayMentBundle;

/**
 * Turns the secure payer's result into a success screen, a cancel dialog or a failure screen
 * inside R.id.ll_add.
 */
class TravelPayResultHandler extends Handler {
	final PaymentFragment paymentFragment;

	TravelPayResultHandler(PaymentFragment fragment) {
		paymentFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The cast sits inside the outer try, so an obj that is not a String is caught and
			// only logged.
			String s = (String) msg.obj;
			switch (msg.what) {
			case 1:
				// For "resultStatus={9000};memo=..." this yields "9000". A null result or one
				// missing either marker throws here and ends in the exception dialog.
				try {
					// status code between "resultStatus={" and "};memo="
					String turnOver1 = s.substring(s.indexOf("resultStatus=")
							+ "resultStatus={".length(), s.indexOf("};memo="));
					// 9000 counts as success. Any code other than 9000, 6001 and 4000 goes to the
					// failure screen.
					if (turnOver1.equals("9000")) {
						FragmentTransaction transaction2 = paymentFragment.fragmentManager
								.beginTransaction();
						PaymentSuccessFragment successFragment = new PaymentSuccessFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("TravelPaymentBundle",
								paymentFragment.paymentBundle);
						successFragment.setArguments(bundle);
						// commitAllowingStateLoss lets the swap happen even if the result arrives
						// after state was saved. The change may then be lost on restore.
						transaction2.remove(paymentFragment)
								.add(R.id.ll_add, successFragment,
										"TravelOrderSuccessFragment")
								.commitAllowingStateLoss();
					} else if (turnOver1.equals("6001") || turnOver1.equals("4000")) {// 取消状态码
						paymentFragment.showCancelDialog("支付取消,请您重新支付！");
					} else {// 支付失败
						PayFailedFragment failedFragment = new PayFailedFragment();
						// The failure path takes its manager from getFragmentManager() and keeps
						// the transaction in the fragment's transaction field. The success path
						// uses the fragmentManager field instead.
						paymentFragment.transaction = paymentFragment.getFragmentManager()
								.beginTransaction();
						// FailFragmentCallback is given this handler and the failure fragment it
						// is attached to.
						failedFragment
								.setPayRetryListener(new FailFragmentCallback(TravelPayResultHandler.this, failedFragment));
						paymentFragment.transaction.remove(paymentFragment)
								.add(R.id.ll_add, failedFragment,
										"TravelOrderFailFragment")
								.commitAllowingStateLoss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					paymentFragment.showCancelDialog("支付出现异常！");
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			// This outer catch only logs, covering the cast and super.handleMessage.
			e.printStackTrace();
		}
	}
}

/*
 * Turns a payment result string, posted with message code 1, into navigation: the status parsed
 * from it opens the order success or order fail screen, or leaves the payment screen open for 6001
 * and 4000. Both screens reuse the payment activity's own intent, so its extras travel along with
 * the payment bundle.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AliPayResultHandler extends Handler {
	private final TravelChoosePaymentActivity activity;

	AliPayResultHandler(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			String ret = (String) msg.obj;

			switch (msg.what) {
			case 1: {
				try {
					String head = "resultStatus={";
					String tail = "};memo=";
					// For "resultStatus={9000};memo=...", beginIndex is 0 plus the 14 characters
					// of head, just past the brace, and endIndex is 18, giving "9000"; a string
					// without these markers makes substring throw, which the inner catch swallows.
					int beginIndex = ret.indexOf("resultStatus=") + head.length();
					int endIndex = ret.indexOf(tail);
					String result = ret.substring(beginIndex, endIndex);

					if (result.equals("9000")) {
						Intent intent = activity.getIntent();
						intent.setClass(activity,
								TravelOrderSuccessActivity.class);
						intent.putExtra("TravelPaymentBundle",
								activity.paymentBundle);
						intent.putExtra("payType", "2");
						activity.startActivity(intent);
						activity.finish();
					} else if (!result.equals("6001") && !result.equals("4000")) {
						Intent intent = activity.getIntent();
						intent.setClass(activity,
								TravelOrderFailActivity.class);
						intent.putExtra("TravelPaymentBundle",
								activity.paymentBundle);
						intent.putExtra("type", TravelOrderFailActivity.pay);
						activity.startActivity(intent);
						activity.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles the two buttons of the changed-amount dialog shown by FlightPayCheckCallback. The left
 * button abandons payment and returns to the order detail. The right button accepts the new amount
 * and sends the pay message.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;

import com.qualerel.pad.entity.json.flight.res.FlightBeforePayCheckResBody;
import com.qualerel.pad.widget.dialog.ItemSelectListener;

class PayCheckDialogListener implements ItemSelectListener {
	final FlightPayCheckCallback callback;
	final FlightBeforePayCheckResBody body;

	PayCheckDialogListener(FlightPayCheckCallback payCheckCallback,
			FlightBeforePayCheckResBody flightBeforePayCheckResBody) {
		callback = payCheckCallback;
		body = flightBeforePayCheckResBody;
	}

	@Override
	public void onItemSelected(String value) {
		if (value.equals("BTN_LEFT")) {
			// 选择暂不支付后
			FragmentTransaction transaction = callback.activity.fragmentManager
					.beginTransaction();
			FlightOrderDetailFragment orderDetail = (FlightOrderDetailFragment) callback.activity.fragmentManager
					.findFragmentByTag("DetailFlightOrderFragment");
			// When no fragment is tagged "DetailFlightOrderFragment", nothing happens and the pay
			// screen stays open, because the transaction is never committed.
			if (orderDetail != null) {
				// 返回订单详情并刷新
				orderDetail.showLoadingState();
				orderDetail.requestOrderDetail();

				transaction.remove(callback.activity).show(orderDetail)
						.commit();
			}
		} else if (value.equals("BTN_RIGHT")) {
			// 选择确认支付
			// 更改新的金额
			callback.activity.payInfo.totalAmount = body.newCustomerShouldPay;
			// Same what value and 1 ms delay as the no-change path in FlightPayCheckCallback, but
			// now with the updated totalAmount.
			callback.activity.payResultHandler.sendEmptyMessageDelayed(
					callback.activity.payType, 1);
		}
	}
}

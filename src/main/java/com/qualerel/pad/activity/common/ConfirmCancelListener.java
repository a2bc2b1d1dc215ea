/*
 * Confirm dialog listener for cancelling a flight order: only "BTN_RIGHT" sends the cancel
 * request, and "BTN_LEFT" does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * 取消订单按钮监听器
 */
class ConfirmCancelListener implements ButtonClickListener {
    final FlightOrderDetailFragment flightRefundFragment;

    ConfirmCancelListener(FlightOrderDetailFragment flightRefundFragment) {
        this.flightRefundFragment = flightRefundFragment;
    }

    @Override
    public void onButtonClick(String paramName) {
        if (paramName.equals("BTN_LEFT")) {
            // Do nothing
        } else if (paramName.equals("BTN_RIGHT")) {
            // Starts the network request whose result is handled by CancelOrderCallback.
            flightRefundFragment.cancelOrder();
        }
    }
}

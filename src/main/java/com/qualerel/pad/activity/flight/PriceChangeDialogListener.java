/*
 * Handles the two buttons of FlightOrderWriteActivity's price-change dialog. It holds the created
 * order's body so that the order can be cancelled by its orderId.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.entity.json.flight.res.GetCreateFlightOrderResBody;
import com.qualerel.pad.widget.dialog.ItemSelectListener;

/**
 * Buttons of the price-change dialog. Left cancels the order by its orderId; right accepts the new
 * price and continues to payment.
 */
class PriceChangeDialogListener implements ItemSelectListener {
    
    final FlightOrderWriteActivity activity;
    final GetCreateFlightOrderResBody body;

    PriceChangeDialogListener(FlightOrderWriteActivity activity,
            GetCreateFlightOrderResBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onItemSelected(String tag) {
        // Any tag other than BTN_LEFT or BTN_RIGHT is ignored.
        if (tag.equals("BTN_LEFT")) {//取消订单
            activity.cancelOrder(body.orderId);
        } else if (tag.equals("BTN_RIGHT")) {//继续支付
            // Everything from the first dot is cut before parsing, so "1280.50" becomes 1280.
            if (activity.newPrice.contains(".")) {
                activity.newPrice = activity.newPrice.substring(0,
                                activity.newPrice.indexOf("."));
            }
            // newPrice is also rewritten on the activity. A value that is not an integer after the
            // cut makes parseInt throw before goToPayment runs.
            activity.totalPrice = Integer
                    .parseInt(activity.newPrice);
            activity.goToPayment();
        }
    }
}

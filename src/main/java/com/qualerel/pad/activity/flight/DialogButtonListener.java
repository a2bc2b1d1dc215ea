/*
 * Receives a dialog's item selection on behalf of FlightChoosePaymentActivity and compares the
 * selected string with "BTN_LEFT" and "BTN_RIGHT" to tell the two dialog buttons apart.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class DialogButtonListener implements ItemSelectListener {
    final FlightChoosePaymentActivity host;

    DialogButtonListener(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
        this.host = flightChoosePaymemtActivity;
    }

    @Override
    public void onItemSelected(String selectedItem) {
        if (selectedItem.equals("BTN_LEFT")) {
        } else if (selectedItem.equals("BTN_RIGHT")) {
        }
    }
}

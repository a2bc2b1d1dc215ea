/*
 * Dialog button handler for the payment screen that takes no action for either button.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class NoOpDialogListener
    implements ButtonClickListener
{
    final FlightChoosePaymentActivity activity;

    NoOpDialogListener(FlightChoosePaymentActivity flightchoosepaymentactivity)
    {
        activity = flightchoosepaymentactivity;
    }

    @Override
    public void onButtonClick(String s)
    {
        // Neither button triggers any action
        if (s.equals("BTN_LEFT") || !s.equals("BTN_RIGHT")) { }
    }
}

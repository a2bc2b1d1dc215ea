/*
 * Dispatches payment steps on the main looper by message code. Code 1 starts the Alipay request
 * and code 3 loads the credit card list.
 */
package com.qualerel.pad.activity.flight;

import android.os.Handler;
import android.os.Message;

class ChoosePaymentHandler extends Handler
{
    final FlightChoosePaymentActivity activity;

    ChoosePaymentHandler(FlightChoosePaymentActivity flightchoosepaymentactivity)
    {
        super();
        activity = flightchoosepaymentactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Any other code is ignored and nothing happens.
        if (message.what == 1)
        {
            activity.requestAlipayPay();
        } else
        if (message.what == 3)
        {
            activity.requestCreditCardList();
            return;
        }
    }
}

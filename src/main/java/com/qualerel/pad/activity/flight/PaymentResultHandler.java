/*
 * Receives payment results on the main looper and passes code 1, with its string payload, to the
 * activity's handlePayResult.
 */
package com.qualerel.pad.activity.flight;

import android.os.Handler;
import android.os.Message;

class PaymentResultHandler extends Handler
{
    final FlightChoosePaymentActivity activity;

    PaymentResultHandler(FlightChoosePaymentActivity flightchoosepaymentactivity)
    {
        super();
        activity = flightchoosepaymentactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Any exception is printed and swallowed, including a ClassCastException from an obj that
        // is not a String, so a bad result never stops the looper.
        try
        {
            String s = (String)message.obj;
            switch (message.what)
            {
            case 1:
                activity.handlePayResult(s);
                break;

            default:
                break;
            }
            super.handleMessage(message);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}

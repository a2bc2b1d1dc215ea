/*
 * Delivers payment results to TrainOrderPayActivity on the thread the handler is bound to. Only
 * messages whose what is 1 are acted on, and their obj is passed as a String to handlePayResult.
 */
package com.qualerel.pad.activity.train;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler
{
    final TrainOrderPayActivity activity;

    PayHandler(TrainOrderPayActivity trainOrderPayActivity)
    {
        activity = trainOrderPayActivity;
    }

    public void handleMessage(Message msg)
    {
        try
        {
            // The cast throws ClassCastException for an obj that is not a String, and the catch
            // below prints and drops it.
            String text = (String)msg.obj;
            switch(msg.what)
            {
            default:
                break;

            case 1:
                activity.handlePayResult(text);
                break;
            }
            super.handleMessage(msg);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}

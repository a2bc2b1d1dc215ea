/*
 * Runs submitOrder only when the confirmation dialog reports BTN_RIGHT. BTN_LEFT or any other
 * button code does nothing, so the order is sent only after an explicit confirm.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class SubmitConfirmListener implements ButtonClickListener
{
    final TrainOrderWriteActivity activity;

    SubmitConfirmListener(TrainOrderWriteActivity trainOrderWriteActivity)
    {
        activity = trainOrderWriteActivity;
    }

    public void onButtonClick(String s)
    {
        if (!s.equals("BTN_LEFT") && s.equals("BTN_RIGHT"))
        	activity.submitOrder();
    }
}

/*
 * Button listener for TravelCommonCreditCardActivity that finishes the activity only when the
 * clicked id is "BTN_RIGHT". "BTN_LEFT" and any other id are ignored.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class ExitListener implements ButtonClickListener
{
    final TravelCommonCreditCardActivity activity;

    ExitListener(TravelCommonCreditCardActivity travelcommoncreditcardactivity)
    {
        activity = travelcommoncreditcardactivity;
    }

    @Override
    public void onButtonClick(String s)
    {
        if(!s.equals("BTN_LEFT") && s.equals("BTN_RIGHT"))
            activity.finish();
    }
}

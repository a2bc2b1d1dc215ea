/*
 * Dialog listener for TravelCommonCreditCardActivity that finishes the activity only when
 * "BTN_RIGHT" is chosen. "BTN_LEFT" or any other value leaves it open.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class ConfirmExitListener implements ItemSelectListener
{
    final TravelCommonCreditCardActivity activity;

    ConfirmExitListener(TravelCommonCreditCardActivity travelcommoncreditcardactivity)
    {
        activity = travelcommoncreditcardactivity;
    }

    @Override
    public void onItemSelected(String s)
    {
        if(!s.equals("BTN_LEFT") && s.equals("BTN_RIGHT"))
            activity.finish();
    }
}

/*
 * Dialog listener that closes TravelCreditCardActivity with its close animation only when
 * "BTN_RIGHT" is chosen. "BTN_LEFT" or any other selection does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class CreditCardBackListener implements ItemSelectListener
{
    final TravelCreditCardActivity activity;

    CreditCardBackListener(TravelCreditCardActivity travelcreditcardactivity)
    {
        activity = travelcreditcardactivity;
    }

    @Override
    public void onItemSelected(String s)
    {
        if(!s.equals("BTN_LEFT") && s.equals("BTN_RIGHT"))
            activity.closeWithAnimation();
    }
}

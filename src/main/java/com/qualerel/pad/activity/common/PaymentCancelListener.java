/*
 * Selection listener that PaymentFragment's showCancelDialog attaches to its confirm dialog,
 * holding a reference to that fragment.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class PaymentCancelListener implements ItemSelectListener
{
    final PaymentFragment paymentFragment;

    PaymentCancelListener(PaymentFragment fragment)
    {
        paymentFragment = fragment;
    }

    @Override
    public void onItemSelected(String selectedItem)
    {
        if(!selectedItem.equals("BTN_LEFT"))
            if(selectedItem.equals("BTN_RIGHT"));
    }
}

/*
 * Answers the confirmation dialog shown when the amount due has changed. The left button reloads
 * the order detail fragment. The right button accepts the new amount and continues with payment.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.activity.common.FlightOrderDetailFragment;
import com.qualerel.pad.entity.json.flight.res.FlightBeforePayCheckResBody;
import com.qualerel.pad.widget.dialog.ItemSelectListener;

class PaymentDialogListener
    implements ItemSelectListener
{
    final PaymentCheckCallback owner;
    final FlightBeforePayCheckResBody payCheckBody;

    PaymentDialogListener(PaymentCheckCallback paymentcheckcallback, FlightBeforePayCheckResBody flightbeforepaycheckresbody)
    {
        owner = paymentcheckcallback;
        payCheckBody = flightbeforepaycheckresbody;
    }

    @Override
    public void onItemSelected(String s)
    {
        // For the left button, the fragment is found by the tag "DetailFlightOrderFragment". If no
        // such fragment exists, nothing is reloaded.
        if (s.equals("BTN_LEFT"))
        {
            owner.activity.fm.beginTransaction();
            FlightOrderDetailFragment fragment = (FlightOrderDetailFragment)owner.activity.fm.findFragmentByTag("DetailFlightOrderFragment");
            if (fragment != null)
            {
                fragment.showLoadingState();
                fragment.requestOrderDetail();
            }
        } else
        if (s.equals("BTN_RIGHT"))
        {
            // The total is overwritten with the new amount before the payment message is posted,
            // so the next step charges the updated figure. After that, the flow matches the
            // unchanged case in PaymentCheckCallback.
            owner.activity.payInfoResBody.totalAmount = payCheckBody.newCustomerShouldPay;
            owner.activity.uiHandler.sendEmptyMessageDelayed(owner.activity.selectedPayType, 1L);
            return;
        }
    }
}

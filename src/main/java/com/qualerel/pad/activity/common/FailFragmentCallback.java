/*
 * Retry listener for the payment-failed screen. It finds the fragment tagged
 * "DetailTravelOrderFragment" in the payment fragment's manager and restarts its loading state and
 * detail request. It then removes the failure fragment and shows the detail fragment again.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;

class FailFragmentCallback implements PayRetryListener {
    final TravelPayResultHandler handler;
    final PayFailedFragment failFragment;

    FailFragmentCallback(TravelPayResultHandler payresulthandler2, PayFailedFragment payfailedfragment)
    {
        handler = payresulthandler2;
        failFragment = payfailedfragment;
    }

    @Override
    public void onRetryPay()
    {
        FragmentTransaction fragmenttransaction1 = handler.paymentFragment.fragmentManager.beginTransaction();
        OrderTravelDetailFragment orderDetailFragment = (OrderTravelDetailFragment)handler.paymentFragment.fragmentManager.findFragmentByTag("DetailTravelOrderFragment");
        // If no fragment has that tag, nothing changes and the failure fragment stays; the
        // transaction begun above is never committed.
        if(orderDetailFragment != null)
        {
            orderDetailFragment.showLoadingState();
            orderDetailFragment.requestOrderDetail();
            fragmenttransaction1.remove(failFragment).show(orderDetailFragment).commitAllowingStateLoss();
        }
    }
}

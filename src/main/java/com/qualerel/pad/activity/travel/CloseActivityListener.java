/*
 * Click handler that only finishes the TravelChoosePaymentActivity it was given, closing that
 * screen.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    
    final TravelChoosePaymentActivity activity;

    CloseActivityListener(TravelChoosePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

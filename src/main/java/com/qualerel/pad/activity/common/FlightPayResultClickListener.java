/*
 * Click listener that calls returnToMain on FlightXYKpayResultActivity for any click, whichever
 * view was tapped.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

class FlightPayResultClickListener implements View.OnClickListener {
    final FlightXYKpayResultActivity activity;

    FlightPayResultClickListener(FlightXYKpayResultActivity payResultActivity) {
        activity = payResultActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToMain();
    }
}

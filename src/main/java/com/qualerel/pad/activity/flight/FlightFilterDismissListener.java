/*
 * Puts the down-arrow drawable back on the four filter headers of FlightListActivity when the
 * filter popup closes.
 */
package com.qualerel.pad.activity.flight;

import android.widget.PopupWindow;

import com.qualerel.pad.R;

/**
 * 过滤器关闭事件
 */
class FlightFilterDismissListener implements PopupWindow.OnDismissListener{
    final FlightListActivity activity;

    FlightFilterDismissListener(FlightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The arrow goes in the right slot; the zeros clear the left, top and bottom drawables.
        activity.departureTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.wy_down, 0);
        activity.airlineText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wy_down, 0);
        activity.departureAirportText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.wy_down, 0);
        activity.arrivalAirportText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.wy_down, 0);
    }
}

/*
 * Retries the flight search from the error page. It hides the list, the empty view and the error
 * layout, then requests prices again.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class ErrorPageRetryListener
    implements ErrorPageListener
{
    final FlightListActivity activity;

    ErrorPageRetryListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onRetry()
    {
        // All three views are hidden first. The price reply then shows either the list or the
        // error layout again, depending on its result.
        activity.flightExpandableList.setVisibility(View.GONE);
        activity.emptyContainer.setVisibility(View.GONE);
        activity.loadErrorLayout.setVisibility(View.GONE);
        // This repeats the request for the current takeoff date.
        activity.loadFlightPrices();
    }
}

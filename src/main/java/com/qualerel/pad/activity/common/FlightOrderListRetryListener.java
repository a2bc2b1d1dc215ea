/*
 * Retries the flight order list from the error page. It shows the loading view, hides the error
 * and the list, then reloads the tab that the fragment currently shows.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class FlightOrderListRetryListener implements ErrorPageListener
{
    final FlightOrderListFragment owner;

    FlightOrderListRetryListener(final FlightOrderListFragment owner)
    {
        this.owner = owner;
    }

    private void showLoadingState()
    {
        owner.loadingView.setVisibility(View.VISIBLE);
        owner.errorLayout.hideError();
    }

    @Override
    public void onRetry()
    {
        showLoadingState();
        owner.listView.setVisibility(View.GONE);
        // The second tab loads with "2", and any other state with "1".
        if (owner.isSecondTab)
        {
            owner.loadOrders("2");
        }
        else
        {
            owner.loadOrders("1");
        }
    }
}

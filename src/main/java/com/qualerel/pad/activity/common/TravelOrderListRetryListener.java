/*
 * Retry handler called by the travel order list's error page. It works only through the owning
 * fragment's views and its requestOrders method.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * Retry from the error page: shows loading, hides the list and repeats the request for the current
 * tab and page.
 */
class TravelOrderListRetryListener implements ErrorPageListener {

    final TravelOrderListFragment owner;

    TravelOrderListRetryListener(TravelOrderListFragment owner) {
        this.owner = owner;
    }

    private void showLoadingState() {
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.errorLayout.hideError();
    }

    @Override
    public void onRetry() {
        showLoadingState();
        // The list is hidden here, and nothing in this class shows it again.
        owner.listView.setVisibility(View.GONE);
        owner.requestOrders();
    }

}

/*
 * Retries the train order list from its error page. It clears autoRefresh and sets showLoading so
 * that requestOrderList swaps the list for the loading view. It then hides the error and reloads
 * the current page.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class TrainOrderErrorRetry implements ErrorPageListener {
    final TrainOrderListFragment fragment;
    TrainOrderErrorRetry(final TrainOrderListFragment fragment) {
        this.fragment = fragment;
    }
    private void resetErrorState() {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorLayout.hideError();
    }
    @Override
    public void onRetry() {
    	fragment.autoRefresh = false;
    	fragment.showLoading = true;
        resetErrorState();
        fragment.listView.setVisibility(View.GONE);
        fragment.requestOrderList();

    }
}

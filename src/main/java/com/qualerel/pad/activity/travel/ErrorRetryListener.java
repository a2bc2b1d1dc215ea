/*
 * Retries the line list from the error page. It hides the grid, shows the empty state, goes back
 * to page 1 and sets priceChanged so the response attaches the adapter again before rows are
 * drawn.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class ErrorRetryListener implements ErrorPageListener {
    final TravelListActivity activity;

    ErrorRetryListener(TravelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.gridView.setVisibility(View.GONE);
        this.activity.showEmptyError();
        // currentPage is reset before loadLines so the retry starts from the first page rather
        // than the page that failed.
        this.activity.currentPage = 1;
        this.activity.priceChanged = true;
        this.activity.loadLines();
    }
}

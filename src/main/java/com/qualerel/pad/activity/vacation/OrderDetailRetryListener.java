/*
 * Retry on the order-detail error page. It hides the scroll view and content layout, shows the
 * loading layout, then requests the order detail again.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class OrderDetailRetryListener implements ErrorPageListener {
    final VacationOrderDetailActivity activity;

    OrderDetailRetryListener(VacationOrderDetailActivity activity) {
        this.activity = activity;
    }

    private void showErrorState() {
        activity.scrollView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.requestOrderDetail();
    }

    @Override
    public void onRetry() {
        showErrorState();
    }
}

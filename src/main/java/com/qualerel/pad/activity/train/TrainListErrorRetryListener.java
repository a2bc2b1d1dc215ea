/*
 * Clears the error page and requests the schedule again with loadSchedule(true) when the user
 * retries.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 重试按钮
 *
 */
class TrainListErrorRetryListener implements ErrorPageListener {
    final TrainListActivity activity;

    TrainListErrorRetryListener(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public void onRetry() {
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadSchedule(true);
    }
}

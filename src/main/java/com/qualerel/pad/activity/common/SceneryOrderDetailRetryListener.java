/*
 * Undoes the error state set by SceneryOrderDetailCallback before asking the fragment for the
 * order detail again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * On retry, shows loading, resets the error layout, hides the details and requests the order
 * again.
 */
class SceneryOrderDetailRetryListener implements ErrorPageListener {
    final SceneryOrderDetailFragment fragment;

    SceneryOrderDetailRetryListener(SceneryOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    private void reloadContent() {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadErrLayout.hideError();
    }

    @Override
    public void onRetry() {
        reloadContent();
        fragment.scrollView.setVisibility(View.GONE);
        // The request is sent only after the views have switched, so its reply arrives while the
        // loading state is showing.
        fragment.requestOrderDetail();
    }
}

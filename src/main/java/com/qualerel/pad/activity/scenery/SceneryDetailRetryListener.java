/*
 * Retry handler for SceneryDetailFragment's error page. It works directly on the fragment's
 * package-visible layouts and scenery field: it switches the screen to its progress state, then
 * asks the fragment to reload the scenery it already holds.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;
import android.view.View;
import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * Retry from the detail error page: hides the error and content, shows progress, then reloads.
 */
class SceneryDetailRetryListener implements ErrorPageListener {
    final SceneryDetailFragment activity;

    SceneryDetailRetryListener(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onRetry() {
        // Content, loading and error are all cleared before progress is shown, so only the
        // progress view stays visible while the reload runs.
        activity.contentLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadErrorLayout.hideError();
        activity.progressLayout.setVisibility(View.VISIBLE);
        // Without a scenery or its id, nothing is requested and the progress view stays shown.
        if (activity.scenery != null && !TextUtils.isEmpty(activity.scenery.sceneryId)) {
            activity.refreshScenery(activity.scenery, "1");
        }
    }
}

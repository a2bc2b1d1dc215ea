package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;
import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * Retry from the detail error page: hides the error and content, shows progress, then reloads.
 */
class DetailRetryListener2 implements ErrorPageListener {
    final SceneryDetailFragment activity;

    DetailRetryListener2(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onRetry() {
        activity.contentLayout.setVisibility(8);
        activity.loadingLayout.setVisibility(8);
        activity.loadErrorLayout.hideError();
        activity.progressLayout.setVisibility(0);
        // Without a scenery or its id, nothing is requested and the progress view stays shown.
        if (activity.scenery != null && !TextUtils.isEmpty(activity.scenery.sceneryId)) {
            activity.refreshScenery(activity.scenery, "1");
        }
    }
}

/*
 * Retry action for the comment error page: hides the error container and the error view, then
 * reloads the first comments for the fragment's current commentType.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class CommentRetryListener implements ErrorPageListener {
    final SceneryDetailFragment activity;

    CommentRetryListener(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onRetry() {
        activity.errorContainer.setVisibility(View.GONE);
        activity.errorLayout.hideError();
        activity.loadFirstComments(activity.commentType);
    }
}

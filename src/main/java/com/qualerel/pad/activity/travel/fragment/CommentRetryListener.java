/*
 * Retry handler for the comment error page: it puts SceneryFragment back in its loading state,
 * then sends the comment request again with the fragment's current request body.
 */
package com.qualerel.pad.activity.travel.fragment;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 重试监听
 */
class CommentRetryListener implements ErrorPageListener {
    final SceneryFragment parent;

    CommentRetryListener(SceneryFragment mainActivity) {
        parent = mainActivity;
    }

    @Override
    public void onRetry() {
        parent.showError();
        parent.requestComments();
    }
}

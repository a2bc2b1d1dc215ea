/*
 * Handles a retry tap on an account detail error page: it shows the fragment's loading layout,
 * hides the error and the content, then asks the fragment to load the account detail again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class FallbackErrorRetryListener implements ErrorPageListener {

    final AccountDetailFragment owner;

    FallbackErrorRetryListener(AccountDetailFragment owner) {
        this.owner = owner;
    }

    private void showLoadingState() {
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadErrLayout.hideError();
    }

    @Override
    public void onRetry() {
        showLoadingState();
        owner.contentLayout.setVisibility(View.GONE);
        owner.loadAccountDetail();
    }

}

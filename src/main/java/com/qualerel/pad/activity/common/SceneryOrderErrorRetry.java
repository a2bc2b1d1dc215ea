/*
 * Retries the scenery order list from its error page. It shows the loading view, hides the error
 * and the list, then calls requestOrderList again. That request uses the fragment's current tab
 * and the page already held in its shared request body.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class SceneryOrderErrorRetry implements ErrorPageListener {

  final SceneryOrderListFragment fragment;

  SceneryOrderErrorRetry(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

  private void resetErrorState() {
    fragment.loadingView.setVisibility(View.VISIBLE);
    fragment.errorLayout.hideError();
  }

  @Override
  public void onRetry() {
    resetErrorState();
    fragment.listView.setVisibility(View.GONE);
    fragment.requestOrderList();

  }

}

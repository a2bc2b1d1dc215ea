/*
 * Retry hook for the flight order detail error page. It puts the fragment back into the loading
 * state and resends the detail request, whose result OrderDetailCallback shows or turns into the
 * error page again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 错误重试监听器，主要用来处理出错后的重试操作。
 *
 */
class ErrorRetryListener implements ErrorPageListener {
    final FlightOrderDetailFragment fragment;

    ErrorRetryListener(FlightOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击错误页时显示加载状态并重新请求订单详情。
     */
    @Override
    public void onRetry() {
        showLoading();
        // Hides the detail content while loading, so stale data is not shown beside the loading
        // view.
        fragment.scrollView.setVisibility(View.GONE);
        fragment.requestOrderDetail();
    }

    /**
     * 显示Loading效果
     */
    private void showLoading() {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.errorLayout.hideError();
    }
}

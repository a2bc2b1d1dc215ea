/*
 * Retry handler for the traffic error page: it restores TrafficFragment's loading view and hides
 * the error, then requests the coordinates and map again.
 */
package com.qualerel.pad.activity.travel.fragment;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 重试监听
 */
class MapRetryListener implements ErrorPageListener {
    final TrafficFragment parent;

    MapRetryListener(TrafficFragment mainActivity) {
        parent = mainActivity;
    }

    @Override
    public void onRetry() {
        parent.showError();
        parent.requestLonLat();
    }
}

/*
 * Retries the travel index load from the error page: it shows the loading view, then reloads with
 * the activity's current cityId and refresh flag.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class TravelIndexRetryListener implements ErrorPageListener {

    final TravelIndexView activity;

    TravelIndexRetryListener(TravelIndexView activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showLoading();
        activity.loadTravelIndex(activity.cityId, activity.refresh);
    }
}

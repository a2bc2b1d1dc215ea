/*
 * Error page retry hook that sends the line detail request again through the owning activity.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class LineDetailRetryListener implements ErrorPageListener {

    final VacationLineDetailActivity activity;

    LineDetailRetryListener(VacationLineDetailActivity a) {
        activity = a;
    }

    public void onRetry() {
        activity.requestLineDetail();
    }
}

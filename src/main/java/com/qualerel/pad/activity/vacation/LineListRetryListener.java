/*
 * Retry on the line-list error page. It clears loadingMore so the reload counts as a fresh load,
 * then requests the line data again.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class LineListRetryListener implements ErrorPageListener {
    final VacationLineListView owner;

    LineListRetryListener(VacationLineListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadingMore = false;
        owner.getVacationLineData();
    }
}

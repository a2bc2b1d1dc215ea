package com.qualerel.pad.activity.travel;

import android.view.View;

/**
 * Switches the book-today toggle off. It shows the ascending icon, hides the descending one, and
 * clears bookTodayChecked and bookToday to 0, which is the state FilterDismissListener tests for.
 */
class HideFilterClickListener implements View.OnClickListener {
    final TravelListActivity activity;

    HideFilterClickListener(TravelListActivity travelListActivity) {
        this.activity = travelListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sortDescIcon.setVisibility(View.GONE);
        this.activity.sortAscIcon.setVisibility(View.VISIBLE);
        this.activity.bookTodayChecked = false;
        this.activity.bookToday = 0;
    }
}

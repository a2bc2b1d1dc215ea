/*
 * Switches the book-today toggle on, the opposite of HideFilterClickListener. It hides the
 * ascending icon, shows the descending one, and sets bookTodayChecked and bookToday to 1.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ShowFilterClickListener implements View.OnClickListener {
    final TravelListActivity activity;

    ShowFilterClickListener(TravelListActivity travelListActivity) {
        this.activity = travelListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sortAscIcon.setVisibility(View.GONE);
        this.activity.sortDescIcon.setVisibility(View.VISIBLE);
        this.activity.bookTodayChecked = true;
        this.activity.bookToday = 1;
    }
}

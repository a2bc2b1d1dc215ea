/*
 * Resets the filter panel of TravelListActivity. It clears the record of expanded groups, brings
 * back the ascending icon and clears durationChanged and bookTodayChecked. It also empties the
 * three filterValues slots, collapses the group last picked and redraws the group list.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {
    final TravelListActivity activity;

    ResetFilterClickListener(TravelListActivity travelListActivity) {
        this.activity = travelListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.expandedState.clear();
        this.activity.sortAscIcon.setVisibility(View.VISIBLE);
        this.activity.sortDescIcon.setVisibility(View.GONE);
        this.activity.durationChanged = false;
        this.activity.bookTodayChecked = false;
        // Slots 0 to 2 match the three option groups that FilterInfoCallback adds: scenery, price
        // and hotel star.
        this.activity.filterValues[0] = null;
        this.activity.filterValues[1] = null;
        this.activity.filterValues[2] = null;
        // filterIndex is set by FilterChildClickListener, so only the group picked last is
        // collapsed.
        this.activity.expandableListView.collapseGroup(this.activity.filterIndex);
        this.activity.filterGroupAdapter.notifyDataSetChanged();
    }
}

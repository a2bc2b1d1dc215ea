/*
 * Applies the filter panel's choices. It sets durationChanged and priceChanged, matches the
 * asc/desc icons to bookTodayChecked and calls resolveFilterIds. It then shows the empty state,
 * reloads lines and closes the filter popup.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ToggleFilterClickListener implements View.OnClickListener {
    final TravelListActivity activity;

    ToggleFilterClickListener(TravelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.durationChanged = true;
        this.activity.priceChanged = true;
        if (this.activity.bookTodayChecked) {
            this.activity.sortAscIcon.setVisibility(View.GONE);
            this.activity.sortDescIcon.setVisibility(View.VISIBLE);
        } else {
            this.activity.sortDescIcon.setVisibility(View.GONE);
            this.activity.sortAscIcon.setVisibility(View.VISIBLE);
        }
        // resolveFilterIds runs before loadLines, so the reload sees whatever it sets on the
        // activity.
        this.activity.resolveFilterIds();
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadLines();
        // The popup is closed after loadLines starts, which fires FilterDismissListener to
        // recolour the star filter from the updated fields.
        this.activity.popupWindow.dismissWithAnimation();
    }
}

/*
 * Expands or collapses the order's state-track section and flips the arrow icon to match.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.R;

class TravelOrderRepeatToggleListener implements View.OnClickListener {

    final TravelOrderRepeatActivity activity;

    TravelOrderRepeatToggleListener(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as collapsed, so a VISIBLE or INVISIBLE container is hidden and given
        // the fold arrow. Showing the container uses the expand arrow.
        if (activity.trackContainer.getVisibility() == View.GONE) {
            activity.trackContainer.setVisibility(View.VISIBLE);
            activity.statusIcon.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.arrow_expand_green));
        } else {
            activity.trackContainer.setVisibility(View.GONE);
            activity.statusIcon.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.arrow_fold_green));
        }

    }
}

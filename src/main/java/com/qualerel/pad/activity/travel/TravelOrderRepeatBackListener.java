/*
 * Finishes TravelOrderRepeatActivity when its back view is tapped, returning to the screen that
 * started it.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class TravelOrderRepeatBackListener implements View.OnClickListener {

    final TravelOrderRepeatActivity activity;

    TravelOrderRepeatBackListener(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes TravelOrderFailActivity when the back view is tapped, by finishing the activity it was
 * built with.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class TravelOrderFailBackListener implements View.OnClickListener {
    final TravelOrderFailActivity activity;

    TravelOrderFailBackListener(TravelOrderFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
